// Stand-in for the QianYou channel SDK.
package com.pgame.sdkall.entity;

public class QYPayInfo {
	public String callBackStr;
	public String cpOrderId;
	public String gameGold;
	public int moreCharge;
	public String noticeUrl;
	public int payType;
	public String productName;
	public int rate;
	public String roleId;
	public String roleName;
	public int money;
	public String exStr;

	public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }
	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
	public void setGameGold(String gameGold) { this.gameGold = gameGold; }
	public void setMoreCharge(int moreCharge) { this.moreCharge = moreCharge; }
	public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
	public void setPayType(int payType) { this.payType = payType; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setRate(int rate) { this.rate = rate; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setMoney(int money) { this.money = money; }
	public void setExStr(String exStr) { this.exStr = exStr; }
}
