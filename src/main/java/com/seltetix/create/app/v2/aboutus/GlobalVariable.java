/*
 * Process-wide last selected group, child and sub-child positions; -1 means none.
 */
package com.seltetix.create.app.v2.aboutus;

public class GlobalVariable {

	public static int groupPos=-1;
	public static int childPos = -1	;		
	public static int  subChildPos = -1;	
	
}
