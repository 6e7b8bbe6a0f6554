package com.evletix.album.event;

/**
 * 为数据更新提供通知
 */
public class ChangeNotice {

	/**
	 * 对象的修改类型
	 */
	public enum ChangeType {
		/**
		 * UPDATE is the only type, so getType returns it unless null was passed in.
		 */
		UPDATE
	}

	private ChangeType type;
	private int version;

	public ChangeNotice(ChangeType type, int version) {
		this.type = type;
		this.version = version;
	}

	/**
	 * 获取类型
	 * 
	 * @return ChangeType
	 */
	public ChangeType getType() {
		return type;
	}

	/**
	 * 获取版本
	 * 
	 * @return int
	 */
	public int getVersion() {
		return version;
	}

}
