/*
 * Plain data bean for the signed-in user, filled from the server's JSON by the login and user
 * update calls; userName has no setter, so it only comes from parsed data.
 */
package com.syvezo.user.model;

/**
 * The signed-in user as the server describes it.
 */
public class UserInfo {
	private Integer id;
	private String userName;
	private String email;
	private String cellphone;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
}
