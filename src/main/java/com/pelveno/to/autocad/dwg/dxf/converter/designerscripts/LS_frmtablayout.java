/*
 * Sizes the toolbar and places tabstrip1 below it, with heights and gaps chosen by orientation and
 * then by screen size.
 */
package com.pelveno.to.autocad.dwg.dxf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmtablayout{
 public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// In landscape, tabstrip1 keeps its existing height, and only its top moves.
if (!LayoutBuilder.isPortrait()){
views.get("toolbar").vw.setHeight((int)((48.0*scale)));
views.get("tabstrip1").vw.setTop((int)(views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+(32.0*scale)));
}else {
views.get("toolbar").vw.setHeight((int)((56.0*scale)));
views.get("tabstrip1").vw.setTop((int)(views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+(50.0*scale)));

// Stretches tabstrip1 to the bottom edge; for example, height 1000 and top 200 give 800.
views.get("tabstrip1").vw.setHeight((int)((height*1.0-views.get("tabstrip1").vw.getTop())));

};
// large screens get a taller toolbar
if (LayoutBuilder.getScreenSize()>6.5) {
// Runs after the orientation block in either orientation, so its toolbar height and tabstrip1 top
// replace the ones set above.
views.get("toolbar").vw.setHeight((int)((64.0*scale)));
views.get("tabstrip1").vw.setTop((int)(views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+(90.0*scale)));

views.get("tabstrip1").vw.setHeight((int)((height*1.0-views.get("tabstrip1").vw.getTop())));
};

}
}
