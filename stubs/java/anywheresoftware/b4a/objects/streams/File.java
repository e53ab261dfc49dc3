package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the runtime's File keyword and its stream wrappers. */
public class File {
	public static class InputStreamWrapper {
		private InputStream in;
		public void setObject(InputStream in) { this.in = in; }
		public InputStream getObject() { return in; }
	}

	public static class OutputStreamWrapper {
		private OutputStream out;
		public void InitializeToBytesArray(int startSize) { out = new java.io.ByteArrayOutputStream(startSize); }
		public byte[] ToBytesArray() { return ((java.io.ByteArrayOutputStream) out).toByteArray(); }
		public OutputStream getObject() { return out; }
		public void Close() throws IOException { out.close(); }
	}

	public String getDirRootExternal() { return android.os.Environment.getExternalStorageDirectory().getPath(); }

	public void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		java.nio.file.Files.copy(new java.io.File(dirSource, fileSource).toPath(), new java.io.File(dirTarget, fileTarget).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** Copies all of in into out, then closes in. */
	public void Copy2(InputStream in, OutputStream out) throws IOException {
		try (in) {
			in.transferTo(out);
		}
	}

	/**
	 * The dir is always a plain folder here; B4A's File also reads File.DirAssets from the APK's
	 * assets.
	 */
	public InputStreamWrapper OpenInput(String dir, String file) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.in = new java.io.FileInputStream(new java.io.File(dir, file));
		return w;
	}

	public OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.out = new java.io.FileOutputStream(new java.io.File(dir, file), append);
		return w;
	}

	public boolean Delete(String dir, String file) { return new java.io.File(dir, file).delete(); }
}
