package com.fensanix.agentapp.app.ui;

/**
 * One row of a selectable list: the item, whether it is checked, and its place in the header
 * tree. A header checks or clears every row whose header tag starts with its own tag, e.g. "all"
 * covers "all_chat" and "all_call". An independent row is a real value of the list, which is what
 * a selection returns; synthetic headers are not independent.
 */
public class SelectWrapper<T> {

	private final T info;
	private boolean isSelected;
	private boolean isHeader;
	private boolean isIndependent;
	private String headerTag = "";

	public SelectWrapper(T info) {
		this.info = info;
	}

	public T getInfo() {
		return info;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public boolean isIndependent() {
		return isIndependent;
	}

	public void setIndependent(boolean isIndependent) {
		this.isIndependent = isIndependent;
	}

	public String getHeaderTag() {
		return headerTag;
	}

	/**
	 * null is kept as "".
	 */
	public void setHeaderTag(String headerTag) {
		this.headerTag = headerTag != null ? headerTag : "";
	}

	@Override
	public String toString() {
		return "SelectWrapper{" +
				"info=" + info +
				", isSelected=" + isSelected +
				", isHeader=" + isHeader +
				", isIndependent=" + isIndependent +
				", headerTag='" + headerTag + '\'' +
				'}';
	}
}
