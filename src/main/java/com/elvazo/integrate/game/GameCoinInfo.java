/*
 * Mutable record of one game-coin change for a role, passed to the gainGameCoin and
 * consumeGameCoin methods of GameMethodInterface. Each field has a plain getter and setter with no
 * checks, so unset strings stay null and unset numbers stay zero. Unlike PayInfo, RoleInfo and
 * UserInfo, it does not implement Serializable.
 */
package com.elvazo.integrate.game;

public class GameCoinInfo {

	/**
	 * 游戏币消费或赠送的时间
	 */
	private long coinTime;

	/**
	 * 游戏角色编号
	 */
	private String roleId;

	/**
	 * 消费或获得的游戏币
	 */
	private int coinNumber;
	/**
	 * 累计金币数量
	 */
	private long totalCoin;

	/**
	 * 游戏角色名
	 */
	private String roleName;

	/**
	 * 游戏角色等级
	 */
	private String roleLevel;

	/**
	 * 游戏服务器编号
	 */
	private String serverId;

	/**
	 * 游戏角色VIP等级
	 */
	private String vip;

	/**
	 * 服务器名称
	 */
	private String serverName;

	/**
	 * 公会
	 */
	private String sociaty;

	/**
	 * 特殊参数
	 */
	private String extStr;

	public long getCoinTime() {
		return coinTime;
	}

	public void setCoinTime(long coinTime) {
		this.coinTime = coinTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public int getCoinNumber() {
		return coinNumber;
	}

	public void setCoinNumber(int coinNumber) {
		this.coinNumber = coinNumber;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getExtStr() {
		return extStr;
	}

	public void setExtStr(String extStr) {
		this.extStr = extStr;
	}

	/**
	 * totalCoin is a long while coinNumber is an int, so a running total above 2147483647 fits
	 * here but would not fit in a single change.
	 */
	public long getTotalCoin() {
		return totalCoin;
	}

	public void setTotalCoin(long totalCoin) {
		this.totalCoin = totalCoin;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	@Override
	public String toString() {
		// Fields print in their own order, not the declaration order, and string fields are
		// quoted, so an unset roleId prints as roleId='null'.
		return "GameCoinInfo{" +
				"coinTime=" + coinTime +
				", roleId='" + roleId + '\'' +
				", coinNumber=" + coinNumber +
				", totalCoin=" + totalCoin +
				", roleName='" + roleName + '\'' +
				", roleLevel='" + roleLevel + '\'' +
				", serverId='" + serverId + '\'' +
				", extStr='" + extStr + '\'' +
				", vip='" + vip + '\'' +
				", serverName='" + serverName + '\'' +
				", sociaty='" + sociaty + '\'' +
				'}';
	}
}
