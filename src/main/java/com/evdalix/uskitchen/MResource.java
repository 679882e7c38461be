/*
 * Finds resource IDs by type and name at run time by reflecting on the app package's R class, so
 * other code need not compile against R. Each lookup stores its context in mcontext. getId, getpd
 * and getImgsId use that stored context, so initres or a getIdByName call must run before them.
 * Failures are printed and give 0, or null for the array lookup.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class MResource {

	/**
	 * Overwritten by every initres, getIdByName and getIdsByName call, so it holds the most recent
	 * context passed.
	 */
	public static Context mcontext;
	public static Class r=null;
	private static Class[] classes;
	private static Class desireClass;

	public static void initres(Context context) {
		mcontext = context;
	}

	// 通过名字返回ID（通过包名反射资源类，根据资源类型及资源名反射出ID域所对应的int值）
	public static int getIdByName(Context context, String className,
			String name) {
		mcontext = context;
		String packageName = context.getPackageName();
		int id = 0;
		r = null;
		try {

			// Nested classes such as "com.x.R$layout" split on '$' into ["com.x.R", "layout"], and
			// the second part is matched against className.
			r = Class.forName(packageName + ".R");
			classes = r.getClasses();
			desireClass = null;
			if (classes.length != 0) {
				for (int i = 0; i < classes.length; i++) {
					String tempComp[] = (classes[i].getName().split("\\$"));

					if (tempComp[1].equals(className)) {
						desireClass = classes[i];
						break;
					}
				}
			} else {
				// When R has no nested classes, R$className is loaded directly instead.
				Class c = Class.forName(packageName + ".R$" + className);
				String tempComp[] = c.getName().split("\\$");

				if (tempComp[1].equals(className)) {

					desireClass = c;

				}
			}
			if (desireClass != null) {
				// The field is static, so the argument to getInt is ignored; a missing name gives
				// NoSuchFieldException and id stays 0.
				id = desireClass.getField(name).getInt(desireClass);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		// 0 means not found; callers get no exception.
		return id;
	}
	
	
	/**
	 * 
	 * 
	 * @param context
	 * @param className   类型名
	 * @param names       资源值
	 */
	public static int[] getIdsByName(Context context, String className,
			String names) {
		mcontext = context;
		String packageName = context.getPackageName();
		try {
			Class<?> r = Class.forName(packageName + ".R");
			Class[] classes = r.getClasses();
			Class desireClass = null;
			if (classes.length != 0) {
				for (int i = 0; i < classes.length; i++) {
					String tempComp[] = (classes[i].getName().split("\\$"));
					if (tempComp[1].equals(className)) {
						desireClass = classes[i];
						break;
					}
				}
			} else {
				Class c = Class.forName(packageName + ".R$" + className);
				String tempComp[] = c.getName().split("\\$");

				if (tempComp[1].equals(className)) {
					desireClass = c;
				}
			}
			if (desireClass != null) {
				// Returns the field only when it holds an array, as styleable entries do; a plain
				// int field or missing class gives null.
				Object object = desireClass.getField(names).get(desireClass);
				if (object != null && desireClass.getField(names).get(desireClass).getClass().isArray())
					return (int[]) desireClass.getField(names).get(desireClass);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;

		} catch (IllegalAccessException e) {
			e.printStackTrace();

			return null;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;

		}
		return null;
	}

	/**
	 * Returns one ID per name, in the same order, with 0 where a name is not found.
	 */
	public static int[] getImgsId(String[] ds) {
		int id[] = new int[ds.length];

		for (int i = 0; i < ds.length; i++) {
			id[i] = getIdByName(mcontext, "drawable", ds[i]);
		}
		return id;
	}

	/**
	 * 通过名字返回图片id
	 */
	public static int getpd(String d) {
		return getIdByName(mcontext, "drawable", d);
	}
	
	public static int getId(String d) {
		return getIdByName(mcontext, "id", d);
	}

	/**
	 * 从assets读取图片
	 */
	public static Bitmap showpic() {
		Bitmap bitmap = null;
		InputStream is;
		try {
			is = mcontext.getAssets().open("pic/removes.png");
			bitmap = BitmapFactory.decodeStream(is);
			if (is != null)
				is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
