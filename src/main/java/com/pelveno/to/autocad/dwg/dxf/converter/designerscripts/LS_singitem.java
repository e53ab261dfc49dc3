/*
 * Scales all views, then makes imganhnho a square almost as wide as the layout and places
 * lbltieudenho directly under it.
 */
package com.pelveno.to.autocad.dwg.dxf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_singitem{
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Leaves 2 scaled units on each side; for example, width 400 and scale 2 give a width of 392 at
// left 4.
views.get("imganhnho").vw.setWidth((int)(1.0*width-(4.0*scale)));
views.get("imganhnho").vw.setLeft((int)((2.0*scale)));
// Uses the width set above, so the image stays square.
views.get("imganhnho").vw.setHeight(views.get("imganhnho").vw.getWidth());
views.get("lbltieudenho").vw.setTop((int)(views.get("imganhnho").vw.getTop()+views.get("imganhnho").vw.getHeight()));

}
}
