package org.alroro.app;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <P>accepts the file names ending with the filter text; an empty filter accepts all</P>
 */
public class filenameFilter implements FilenameFilter {
	private String filterName;

	public filenameFilter(String filterName_in) {
		filterName = filterName_in;
	}

	public boolean accept(File dir, String name) {
		return name.endsWith(filterName);
	}
}
