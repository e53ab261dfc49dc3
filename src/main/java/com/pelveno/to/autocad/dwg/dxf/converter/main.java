/*
 * An Android activity that builds a two-page tab screen from designer layouts, lets the user pick
 * a PDF and a DWG or DXF type, and starts the starconvertpdf2cad service with that choice in its
 * static fields. The static subs below reach the views only through mostCurrent, so they need an
 * activity that has run onCreate and not yet onDestroy. Process globals of main,
 * starconvertpdf2cad and initcodepdf2cad run once per process, in that order, before the first
 * layout loads. The page at index 1 lists the files in the work folder under the external root; it
 * is refreshed when the screen is created and again by _khoiphucxong.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class main extends android.app.Activity {
/**
 * Set in onCreate and cleared in onDestroy; each static sub dereferences it, so calling one with
 * no live activity throws NullPointerException.
 */
public static main mostCurrent;
/**
 * Guards initializeProcessGlobals so that a recreated activity does not reset the globals of the
 * process.
 */
private static boolean processGlobalsRun = false;
/**
 * Filled from the string resource named maychu; the tests overwrite it with a local server's base
 * URL.
 */
public static String _maychu = "";
/**
 * Reset to false by _process_globals; the tests poll it to learn that a conversion finished.
 */
public static boolean _thuchienxong = false;
public View _cmdconvert = null;
public View _dangnapview = null;
public TextView _lblthongbao = null;
public android.view.ViewGroup _lstfiles = null;
public AbsoluteLayout _menu = null;
/**
 * Index 0 holds frmchinh under the PDF tab, index 1 holds frmconverted under the AutoCAD tab.
 */
public AbsoluteLayout[] _pages = new AbsoluteLayout[2];
public static Class<?> getObject() {
return main.class;
}
public static void initializeProcessGlobals() {
// The flag is set before the calls, so a global that throws is not retried on the next onCreate.
if (processGlobalsRun == false) {
processGlobalsRun = true;
try {
main._process_globals();
starconvertpdf2cad._process_globals();
initcodepdf2cad._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// Must come before initializeProcessGlobals, because main._process_globals reads resources through
// BA.applicationContext.
BA.applicationContext = getApplicationContext();
initializeProcessGlobals();
try {
_activity_create();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
public void onDestroy() {
super.onDestroy();
mostCurrent = null;
}
// The picked PDF is the service's input; then the user picks the target type and the service starts.
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
// A cancelled picker or an empty result leaves the service fields unchanged and starts nothing.
if (resultCode != RESULT_OK || data == null) return;
// The URI's path is taken as a file path and split into folder and name; the tests pass file:
// URIs, for which this is the real location.
java.io.File _f = new java.io.File(data.getData().getPath());
starconvertpdf2cad._duongdandauvao = _f.getParent();
starconvertpdf2cad._tenfilevao = _f.getName();
// The item order is relied on by ConvertTest, which clicks item 1 for DXF and item 0 for DWG.
final String[] _types = {"DWG", "DXF"};
// The service starts only when an item is chosen; dismissing the dialog leaves _thamso as it was
// and starts nothing.
new android.app.AlertDialog.Builder(this).setItems(_types, (d, i) -> {
starconvertpdf2cad._thamso = _types[i];
startService(new android.content.Intent(this, starconvertpdf2cad.class));
}).show();
}
public static String  _process_globals() throws Exception{
android.content.Context _c = BA.applicationContext;
// If the resource is missing, getIdentifier returns 0 and getString throws
// Resources.NotFoundException, which initializeProcessGlobals rethrows.
_maychu = _c.getString(_c.getResources().getIdentifier("maychu", "string", _c.getPackageName()));
_thuchienxong = false;
return "";
}
public static String  _activity_create() throws Exception{
android.util.DisplayMetrics _dm = mostCurrent.getResources().getDisplayMetrics();
android.widget.FrameLayout _root = mostCurrent.findViewById(android.R.id.content);
LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _v = LayoutBuilder.LoadLayout("frmtablayout", _root, _dm.widthPixels, _dm.heightPixels, main.class);
LayoutBuilder.ViewWrapper _tabstrip = _v.get("tabstrip1").vw;
// Tabs are 40 dp high and the page gets the rest of the tabstrip; at density 2 with a tabstrip 720
// px wide and 728 px high, _th = 80, each tab is 360 wide and each page is 720 by 648.
int _w = _tabstrip.getWidth(), _th = (int) (40 * _dm.density), _h = _tabstrip.getHeight() - _th;
// tabstrip1: a tab a page, frmchinh and frmconverted
for (int _i = 0; _i < 2; _i++) {
final int _n = _i;
android.widget.Button _tab = new android.widget.Button(mostCurrent);
_tab.setText(_i == 0 ? "PDF" : "AutoCAD");
_tab.setOnClickListener(x -> _showtab(_n));
((AbsoluteLayout) _tabstrip.getObject()).addView(_tab, new AbsoluteLayout.LayoutParams(_w / 2, _th, _i * _w / 2, 0));
// Both pages sit in the same area under the tabs; _showtab decides which one is shown.
mostCurrent._pages[_i] = new AbsoluteLayout(mostCurrent);
((AbsoluteLayout) _tabstrip.getObject()).addView(mostCurrent._pages[_i], new AbsoluteLayout.LayoutParams(_w, _h, 0, _th));
}
// The side menu below the toolbar, headed by navheaderlayout
android.widget.FrameLayout.LayoutParams _lp = new android.widget.FrameLayout.LayoutParams((int) (_dm.widthPixels * 0.8), -1);
_lp.topMargin = _v.get("toolbar").vw.getTop() + _v.get("toolbar").vw.getHeight();
mostCurrent._menu = new AbsoluteLayout(mostCurrent);
mostCurrent._menu.setBackgroundColor(0xFFFFFFFF);
// Hidden until _toolbar_click toggles it.
mostCurrent._menu.setVisibility(View.GONE);
_root.addView(mostCurrent._menu, _lp);
// The header layout gets the screen height less the toolbar's bottom edge as its height.
LayoutBuilder.LoadLayout("navheaderlayout", mostCurrent._menu, _lp.width, _dm.heightPixels - _lp.topMargin, main.class);
_v = LayoutBuilder.LoadLayout("frmchinh", mostCurrent._pages[0], _w, _h, main.class);
mostCurrent._cmdconvert = _v.get("cmdconvert").vw.getObject();
mostCurrent._dangnapview = _v.get("dangnapview").vw.getObject();
mostCurrent._lblthongbao = (TextView) _v.get("lblthongbao").vw.getObject();
_v = LayoutBuilder.LoadLayout("frmconverted", mostCurrent._pages[1], _w, _h, main.class);
// File rows are added to the first child of the scroll view svconverted, not to the scroll view
// itself.
mostCurrent._lstfiles = (android.view.ViewGroup) ((android.view.ViewGroup) _v.get("svconverted").vw.getObject()).getChildAt(0);
// _listfiles reads the width of _pages[1] and writes into _lstfiles, so it can only run after both
// are set above.
_showtab(0);
_listfiles();
return "";
}
/**
 * Raised by name when the view with id toolbar is clicked, through the _click wiring that
 * LayoutBuilder adds.
 */
public static String  _toolbar_click() throws Exception{
mostCurrent._menu.setVisibility(mostCurrent._menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
return "";
}
public static String  _showtab(int _index) {
// An index other than 0 or 1 hides both pages.
for (int _i = 0; _i < 2; _i++) mostCurrent._pages[_i].setVisibility(_i == _index ? View.VISIBLE : View.GONE);
return "";
}
// The files in the work folder, a singitem each with the file's name as its title
public static String  _listfiles() throws Exception{
// list() returns null when the work folder does not exist or is not a folder, which shows an empty
// list.
String[] _names = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), initcodepdf2cad._duongdanluu).list();
int _w = mostCurrent._pages[1].getLayoutParams().width;
// Old rows are removed before the null check, so a deleted folder also clears the shown list.
mostCurrent._lstfiles.removeAllViews();
if (_names == null) return "";
// Sorted in String order, so uppercase names come before lowercase ones: "Z.dwg" precedes "a.dwg".
java.util.Arrays.sort(_names);
for (String _name : _names) {
AbsoluteLayout _item = new AbsoluteLayout(mostCurrent);
// Each row loads singitem into a square of the page width; LayoutTest expects the title to start 4
// px above that width.
LayoutBuilder.ViewWrapper _title = LayoutBuilder.LoadLayout("singitem", _item, _w, _w, main.class).get("lbltieudenho").vw;
((TextView) _title.getObject()).setText(_name);
// The row is cut just below the title, at its top plus its height.
mostCurrent._lstfiles.addView(_item, _w, _title.getTop() + _title.getHeight());
}
return "";
}
public static String  _cmdconvert_click() throws Exception{
// The request code is not checked in onActivityResult, so any result with RESULT_OK is taken as
// the PDF pick.
mostCurrent.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("application/pdf"), 1);
return "";
}
public static String  _hienthongbaoconvert() throws Exception{
// The button stays disabled until _khoiphucxong enables it again, which blocks a second pick
// during a conversion.
mostCurrent._cmdconvert.setEnabled(false);
mostCurrent._dangnapview.setVisibility(View.VISIBLE);
mostCurrent._lblthongbao.setText("Converting " + starconvertpdf2cad._tenfilevao);
return "";
}
public static String  _hienthongbaotaive(long _current,long _total) throws Exception{
// Shows the counts as received: 13 of 13 gives "Downloading 13 / 13 bytes"; a total the server
// does not send arrives as -1.
mostCurrent._lblthongbao.setText("Downloading " + _current + " / " + _total + " bytes");
return "";
}
// The conversion is done: restore the screen and show the new file.
public static String  _khoiphucxong() throws Exception{
mostCurrent._cmdconvert.setEnabled(true);
mostCurrent._dangnapview.setVisibility(View.GONE);
// The list is refreshed before the AutoCAD page is shown, so the new file is already listed when
// the page appears.
_listfiles();
_showtab(1);
return "";
}
}
