/*
 * Holds one user's profile, covering identity, counters, body measures, skin type and water plan,
 * mostly behind plain getters and setters. Beyond storage, it checks whether age, height and
 * weight or a skin type are filled in. It turns age and height into two-digit hex strings and
 * gender into 1 or 0. It also builds request parameter maps that each carry a different subset of
 * the profile, with the image file added when one is set.
 */
package com.quabetix.deyi.protocol;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class USER implements Serializable {
	/**用户ID**/
	private int uid;
	/**组id**/
	private int gid;
	/**昵称**/
	private String nickname = "";
	/**邮箱**/
	private String email;
	/**电话**/
	private String mobile = "";
	/**性别**/
	private String gender = "男";
	/**身高**/
	private int height;
	/**体重**/
	private float weight;
	/**年龄**/
	private int age;
	/**地址**/
	private String address;
	/**省份**/
	private String province="";
	/**城市**/
	private String city="";
	/**肤质**/
	private String skin ;
	/**订单数量**/
	private int order_num;
	/**购物车内购物数量总和**/
	private int cart_num;
	/**总积分**/
	private int integral;
	/**注册时间**/
	private  long reg_time;
	private String avatar;
	/**
	 * Path of a local image file; when it is non-null and non-empty, getParams and getZUserParams
	 * add it as a File under the "avatar" key.
	 */
	public String imagePath;
	private int session_salt;
	/**喝水计划**/
	public int water_plan;


	public String getAddress() {
		return address;
	}
	public int getAge() {
		return age;
	}
	public String getAvatar() {
		return this.avatar;
	}
	
	public int getCart_num() {
		return cart_num;
	}
	public String getCity() {
		return city;
	}
	public String getEmail() {
		return email;
	}
	public String getGender() {
		return gender;
	}
	public int getGid() {
		return gid;
	}
	public int getHeight() {
		return height;
	}
	public int getIntegral() {
		return integral;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public int getOrder_num() {
		return order_num;
	}
	public String getProvince() {
		return province;
	}
	public long getReg_time() {
		return reg_time;
	}
	public int getSession_salt() {
		return session_salt;
	}
	public String getSkin() {
		return skin;
	}
	public int getUid() {
		return uid;
	}
	public int getWater_plan(){
		return water_plan;
	}
	public float getWeight() {
		return weight;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setReg_time(long reg_time) {
		this.reg_time = reg_time;
	}
	public void setSession_salt(int session_salt) {
		this.session_salt = session_salt;
	}
	public void setSkin(String skin) {
		this.skin = skin;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public void setWater_plan(int plan){
		this.water_plan = plan;
	}

	public boolean isSaveUserAHW() {
		// True only when age, height and weight are all nonzero, so any measure still at its
		// default of zero makes it false.
		return (this.age != 0) && (this.height != 0) && (this.weight != 0.0F);
	}

	public int getIntHeight() {
		return this.height;
	}

	public String getHexHeight() {
		// Formats as lowercase hex padded to at least two digits: a height of 170 gives "aa" and 5
		// gives "05", while values of 256 or more give three or more digits.
		return String.format("%02x", new Object[]{Integer.valueOf(this.height)});
	}

	public int getIntAge() {
		return this.age;
	}

	public String getHexAge() {
		// Uses the same format as getHexHeight, so an age of 25 gives "19".
		return String.format("%02x", new Object[]{Integer.valueOf(this.age)});
	}

	public boolean isSelectSkin() {
		// False only for an exact empty string; skin has no initial value, so on a fresh object it
		// is null and this returns true.
		return !"".equals(this.skin);
	}

	public int getIntGender() {
		// Returns 1 only for the gender string "男", which is also the field's default, and 0 for
		// any other value.
		return this.gender.equals("男") ? 1 : 0;
	}

	public int getIntUid() {
		return this.uid;
	}
	public int getId(){
		return this.uid;
	}
	public HashMap getParams() {
		// The values in this raw map mix String, Integer, Float and File. The avatar entry is
		// added only when imagePath is set, so the map holds seven or eight entries.
		HashMap localHashMap = new HashMap();
		if ((this.imagePath != null) && (!this.imagePath.equals(""))) {
			localHashMap.put("avatar", new File(this.imagePath));
		}

		localHashMap.put("nickname", this.nickname);
		localHashMap.put("gender", this.gender);
		localHashMap.put("province", this.province);
		localHashMap.put("city", this.city);
		localHashMap.put("age", Integer.valueOf(this.age));
		localHashMap.put("height", Integer.valueOf(this.height));
		localHashMap.put("weight", Float.valueOf(this.weight));
		return localHashMap;
	}

	public HashMap getZUserParams() {
		// Built the same way as getParams but with only nickname, gender, age and height besides
		// the optional avatar, leaving out province, city and weight.
		HashMap localHashMap = new HashMap();
		if ((this.imagePath != null) && (!this.imagePath.equals(""))) {
			localHashMap.put("avatar", new File(this.imagePath));
		}
		
		localHashMap.put("nickname", this.nickname);
		localHashMap.put("gender", this.gender);
		localHashMap.put("age", Integer.valueOf(this.age));
		localHashMap.put("height", Integer.valueOf(this.height));
		return localHashMap;
	}
	
	public HashMap getSkinTypeParams(){
		HashMap localHashMap = new HashMap();
		localHashMap.put("skin", this.skin);
		return localHashMap;
	}
	
	public HashMap getBPParams(){
		// Carries only the three body measures, boxed the same way as in getParams.
		HashMap localHashMap = new HashMap();
		localHashMap.put("age", Integer.valueOf(this.age));
		localHashMap.put("height", Integer.valueOf(this.height));
		localHashMap.put("weight", Float.valueOf(this.weight));
		return localHashMap;
	}

}
