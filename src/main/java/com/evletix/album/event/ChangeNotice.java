/*
 * Pairs a change kind with a position; both are set once by the constructor and only read
 * afterwards.
 */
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
		 * Sole kind defined.
		 */
		UPDATE
	}

	private ChangeType type;
	private int position;

	public ChangeNotice(ChangeType type, int position) {
		this.type = type;
		this.position = position;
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
	 * 获取位置
	 * 
	 * @return int
	 */
	public int getPosition() {
		return position;
	}

}
