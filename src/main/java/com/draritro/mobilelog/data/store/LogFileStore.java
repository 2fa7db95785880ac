package com.draritro.mobilelog.data.store;

/**
 * 日志文件
 */
public final class LogFileStore {
	/** 应用私有目录下的日志文件名 */
	public static final String FILE_NAME = "mobilelog.dat";
}
