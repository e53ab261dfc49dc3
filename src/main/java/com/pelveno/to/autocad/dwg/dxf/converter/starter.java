/*
 * Declares an empty public class that holds nothing.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

public class starter {
}
