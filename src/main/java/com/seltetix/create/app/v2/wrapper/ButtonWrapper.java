/*
 * Serializable wrapper around a list of module entries, with a plain getter and setter over the
 * same public field, which starts null.
 */
package com.seltetix.create.app.v2.wrapper;

import java.io.Serializable;
import java.util.ArrayList;

public class ButtonWrapper implements Serializable {
	public ArrayList<AppModuleWrapper> moduleList;

	public ArrayList<AppModuleWrapper> getModuleList() {
		return moduleList;
	}

	public void setModuleList(ArrayList<AppModuleWrapper> moduleList) {
		this.moduleList = moduleList;
	}

}
