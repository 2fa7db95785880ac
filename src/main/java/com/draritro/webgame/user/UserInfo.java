/*
 * Plain holder of 25 string fields about a user and the device, each with a getter and setter and
 * no checks; every field starts null. LoginTask fills id, name, password, phone, token, timestamp
 * and sign, and UserStorage writes all 25 to preferences.
 */
package com.draritro.webgame.user;

/**
 * 用户信息
 */
public final class UserInfo {
	/**
	 * Filled from the login answer's user.id and saved unencrypted.
	 */
	private String id;
	private String name;
	/**
	 * Holds the text as typed at login. UserStorage encrypts it, like name, before storing.
	 */
	private String password;
	/**
	 * Stored under the key initFromid, with a lower-case d.
	 */
	private String initFromId;
	private String dateline;
	/**
	 * Read from the answer's user.phone; mobile is a separate field with its own key.
	 */
	private String phone;
	private String email;
	private String score;
	/**
	 * Like isAuto, phoneType and sysVersion, this is saved under an all-lower-case key (isview).
	 */
	private String isView;
	private String type;
	private String weiboId;
	/**
	 * Copied from the user object of the login answer.
	 */
	private String token;
	private String secret;
	private String status;
	private String mobile;
	private String isAuto;
	private String phoneType;
	private String operators;
	private String net;
	private String sysVersion;
	/**
	 * Saved under the key ishasSD.
	 */
	private String hasSD;
	private String screen;
	/**
	 * Set from the top level of the login answer, not its user object.
	 */
	private String timestamp;
	/**
	 * Taken from the same login answer as timestamp; both are stored as plain text.
	 */
	private String sign;
	private String activateFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getInitFromId() {
		return initFromId;
	}

	public void setInitFromId(String initFromId) {
		this.initFromId = initFromId;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getIsView() {
		return isView;
	}

	public void setIsView(String isView) {
		this.isView = isView;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIsAuto() {
		return isAuto;
	}

	public void setIsAuto(String isAuto) {
		this.isAuto = isAuto;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public String getHasSD() {
		return hasSD;
	}

	public void setHasSD(String hasSD) {
		this.hasSD = hasSD;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getActivateFlag() {
		return activateFlag;
	}

	public void setActivateFlag(String activateFlag) {
		this.activateFlag = activateFlag;
	}
}
