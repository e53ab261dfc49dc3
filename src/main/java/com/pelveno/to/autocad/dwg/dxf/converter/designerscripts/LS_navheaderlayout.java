/*
 * Sets a 0.3 scale rate without scaling the views, and only on screens larger than 6.5 insets
 * label1 and label2 by 24 scaled units on each side of panel1.
 */
package com.pelveno.to.autocad.dwg.dxf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_navheaderlayout{
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
if (LayoutBuilder.getScreenSize()>6.5) {
views.get("label1").vw.setLeft((int)((scale*24.0)));
// With scale 2 and a panel1 width of 600, this gives 600 - 48 - 48 = 504.
views.get("label1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(scale*24.0)-(scale*24.0)));
views.get("label2").vw.setLeft((int)((scale*24.0)));
views.get("label2").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(scale*24.0)-(scale*24.0)));
};

}
}
