/*
 * Builds an HTTP entity from a stream a subclass supplies, skipping an optional leading byte
 * offset. The entity length is the total from b() minus that offset: a 1000-byte source with
 * offset 200 sends 800 bytes. d() reads the whole entity into memory.
 */
package com.mob.tools.b;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.InputStreamEntity;

public abstract class c {

	private l b;
	private long a;

	protected abstract InputStream a();

	/**
		 * 设置一个偏移量，即跳过文件开头的一段内容
		 * @param offset 偏移量的值为跳过文件开头的字节的数目
		 */
	public void a(long offset) {
		this.a = offset;
	}

	/** 设置传给输入流的监听器 */
	public void a(l listener) {
		this.b = listener;
	}

	/**
		 * 获取文件的总长度，实际写入实体的长度为总长度减去偏移量
		 * @return 返回文件的总长度
		 */
	protected abstract long b();

	public InputStreamEntity c() {
		a_2 lis = new a_2(a());
		lis.a(b);
		// A zero or negative offset skips nothing, but the count below still subtracts it.
		if (a > 0) {
			lis.skip(a);
		}

		long count = b() - a;
		return new InputStreamEntity(lis, count);
	}

	public BufferedHttpEntity d() {
		try {
			return new BufferedHttpEntity(c());
		} catch (IOException e) {
			// An IOException while buffering is rethrown unchecked, so d() declares no exception.
			throw new RuntimeException(e);
		}
	}

}
