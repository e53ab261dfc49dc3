/*
 * Sets a 0.3 scale rate and scales all views, then centres the views keyed cmdconvert and
 * dangnapview horizontally.
 */
package com.pelveno.to.autocad.dwg.dxf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmchinh{
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The left edge is half the width minus half the view's width; for example, width 1080 and view
// width 400 give 340.
views.get("cmdconvert").vw.setLeft((int)((width*0.5)-(((views.get("cmdconvert").vw.getWidth())/2))));
views.get("dangnapview").vw.setLeft((int)((width*0.5)-(((views.get("dangnapview").vw.getWidth())/2))));

}
}
