/*
 * Holds thirty-two caller-supplied values for one event, with no logic beyond accessors and
 * toString. An ElvazoTjEventInfo owns one instance, created on its first getExtInfo call. Callers
 * fill it either through that reference or by passing their own object to setExtInfo. Values are
 * never parsed, converted or validated, so each field holds exactly what was last written.
 */
package com.elvazo.tj;

/**
 * Extra per-event data carried by ElvazoTjEventInfo.getExtInfo. Most fields are public and also
 * have setters, so direct writes and setter calls hit the same storage. The last nine fields are
 * private and reachable only through accessors. Unset long and int fields read as 0, and strings
 * as null.
 */
public class ElvazoTjExtInfo {

	/** VIP等级 ***/
	public String vip;
	/** 玩家等级 ***/
	public String level;
	/** 角色昵称 ***/
	public String roleName;
	/** 角色编号 ***/
	public String roleId;
	/** 角色所在区服名称 ***/
	public String serverName;
	/** 角色所在服务器编号 ***/
	public String serverId;
	/** 角色类型（法师、战士、道士等） ***/
	public String roleType;
	/** 角色创建时间 ***/
	public long roleCreateTime;
	/** 角色更新时间 ***/
	public long levelChangeTime;
	/** 虚拟币余额 ***/
	public long coin;
	/** 虚拟币消耗值 ***/
	public long coinTime;
	/** 累计获得的付费虚拟币剩余 ***/
	public long totalCoin;
	/** 支付金额 ***/
	public int money;
	/** 社会关系名称 ***/
	public String sociaty;
	/** 记录内容 ***/
	public String extInfo;
	/** 事件key ***/
	public String key;
	/** 记录信息 ***/
	public String content;
	/** 游戏在线时长 ***/
	public String onlineTime;
	/** 账号标识 ***/
	public String accout;
	/** 应用标识 ***/
	public String appId;
	/** 联网类型 ***/
	public String networkType;
	/** 登录结果 ***/
	public String csdkLogin;
	/** 订单结果 ***/
	public String csdkOrder;
	/** 接口类型 ***/
	private String interfaceType;
	/** 事件时间 ***/
	private String eventTime;
	/** 上报时间 ***/
	private String reportTime;
	/** crash 内容 ***/
	private String crashContent;
	/** crash 类型 ***/
	private String crashType;
	/** 角色登录时间 ***/
	private String roleLoginTime;
	/** 游戏版本 ***/
	private String gameVersion;
	/** 一键登录结果 ***/
	private String tyResult;
	/** 一键登录手机号码 ***/
	private String tyPhoneNum;
	
	/**
	 * Level and VIP tier are kept as text, not numbers, so any string, including null or "", is
	 * accepted and nothing checks that it is numeric.
	 */
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * roleId and serverId are Strings, so identifiers with leading zeros or letters keep their
	 * exact text.
	 */
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}
	/**
	 * Stored as a long here, while eventTime, reportTime and roleLoginTime are Strings; no member
	 * converts between the two forms, so the caller picks the encoding for each.
	 */
	public long getRoleCreateTime() {
		return roleCreateTime;
	}
	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
	public long getLevelChangeTime() {
		return levelChangeTime;
	}
	public void setLevelChangeTime(long levelChangeTime) {
		this.levelChangeTime = levelChangeTime;
	}
	/**
	 * coin, coinTime and totalCoin are longs and read as 0 until set; negative values are accepted
	 * unchanged.
	 */
	public long getCoin() {
		return coin;
	}
	public void setCoin(long coin) {
		this.coin = coin;
	}
	public long getCoinTime() {
		return coinTime;
	}
	public void setCoinTime(long coinTime) {
		this.coinTime = coinTime;
	}
	public long getTotalCoin() {
		return totalCoin;
	}
	public void setTotalCoin(long totalCoin) {
		this.totalCoin = totalCoin;
	}
	public String getSociaty() {
		return sociaty;
	}
	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}
	/**
	 * Returns a String, unlike ElvazoTjEventInfo.getExtInfo, which returns this object. Writing
	 * here does not change the enclosing event's extInfo reference.
	 */
	public String getExtInfo() {
		return extInfo;
	}
	/**
	 * Takes a String, so passing an ElvazoTjExtInfo here does not compile; the nested object
	 * itself is set only through ElvazoTjEventInfo.setExtInfo.
	 */
	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}
	/**
	 * Separate from ElvazoTjEventInfo.eventKey. Only that field is checked by
	 * ElvazoTjSdk.tjEvent, so an empty key here is not rejected there.
	 */
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOnlineTime() {
		return onlineTime;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	/**
	 * money is an int, unlike the long coin fields, so a caller holding a long amount must narrow
	 * it; a value above 2147483647 cast to int wraps to a negative number before it reaches this
	 * setter.
	 */
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public String getEventTime() {
		return eventTime;
	}
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
	/**
	 * The field and its accessors share the spelling accout, and toString prints it under that
	 * name too.
	 */
	public String getAccout() {
		return accout;
	}
	public void setAccout(String accout) {
		this.accout = accout;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/**
	 * A String here, independent of the int networkType on ElvazoTjEventInfo.
	 */
	public String getNetworkType() {
		return networkType;
	}
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}
	public String getCsdkLogin() {
		return csdkLogin;
	}
	public void setCsdkLogin(String csdkLogin) {
		this.csdkLogin = csdkLogin;
	}
	public String getCsdkOrder() {
		return csdkOrder;
	}
	public void setCsdkOrder(String csdkOrder) {
		this.csdkOrder = csdkOrder;
	}
	public String getInterfaceType() {
		return interfaceType;
	}
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	/**
	 * crashContent is a String with no length cap or trimming, so whatever text is passed, however
	 * long, is stored as is.
	 */
	public String getCrashContent() {
		return crashContent;
	}
	public void setCrashContent(String crashContent) {
		this.crashContent = crashContent;
	}
	public String getCrashType() {
		return crashType;
	}
	public void setCrashType(String crashType) {
		this.crashType = crashType;
	}
	public String getRoleLoginTime() {
		return roleLoginTime;
	}
	public void setRoleLoginTime(String roleLoginTime) {
		this.roleLoginTime = roleLoginTime;
	}
	public String getGameVersion() {
		return gameVersion;
	}
	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}
	/**
	 * Like the other private strings, tyResult and tyPhoneNum have no default and read null until
	 * set.
	 */
	public String getTyResult() {
		return tyResult;
	}
	public void setTyResult(String tyResult) {
		this.tyResult = tyResult;
	}
	public String getTyPhoneNum() {
		return tyPhoneNum;
	}
	public void setTyPhoneNum(String tyPhoneNum) {
		this.tyPhoneNum = tyPhoneNum;
	}
	/**
	 * Prints all 32 fields in declaration order. Strings are quoted even when null, so an unset
	 * vip shows as vip='null', while numbers are bare, so an unset coin shows as coin=0.
	 * ElvazoTjEventInfo.toString appends this text after extInfo= whenever its nested object
	 * exists.
	 */
	@Override
	public String toString() {
		return "ElvazoTjExtInfo{" +
				"vip='" + vip + '\'' +
				", level='" + level + '\'' +
				", roleName='" + roleName + '\'' +
				", roleId='" + roleId + '\'' +
				", serverName='" + serverName + '\'' +
				", serverId='" + serverId + '\'' +
				", roleType='" + roleType + '\'' +
				", roleCreateTime=" + roleCreateTime +
				", levelChangeTime=" + levelChangeTime +
				", coin=" + coin +
				", coinTime=" + coinTime +
				", totalCoin=" + totalCoin +
				", money=" + money +
				", sociaty='" + sociaty + '\'' +
				", extInfo='" + extInfo + '\'' +
				", key='" + key + '\'' +
				", content='" + content + '\'' +
				", onlineTime='" + onlineTime + '\'' +
				", accout='" + accout + '\'' +
				", appId='" + appId + '\'' +
				", networkType='" + networkType + '\'' +
				", csdkLogin='" + csdkLogin + '\'' +
				", csdkOrder='" + csdkOrder + '\'' +
				", interfaceType='" + interfaceType + '\'' +
				", eventTime='" + eventTime + '\'' +
				", reportTime='" + reportTime + '\'' +
				", crashContent='" + crashContent + '\'' +
				", crashType='" + crashType + '\'' +
				", roleLoginTime='" + roleLoginTime + '\'' +
				", gameVersion='" + gameVersion + '\'' +
				", tyResult='" + tyResult + '\'' +
				", tyPhoneNum='" + tyPhoneNum + '\'' +
				'}';
	}
}
