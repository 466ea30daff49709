/*
 * Serializable description of a game role: identity, level, VIP, area, coin total, timestamps and
 * an extInfo string. GameMethodInterface.saveRoleInfo takes it directly, and PayInfo holds one in
 * its roleInfo field, so it goes through default serialization whenever a PayInfo is serialized.
 * The accessors store and return values unchecked.
 */
package com.elvazo.integrate.game;

import java.io.Serializable;

public class RoleInfo implements Serializable {

    private String roleId;

    private long totalCoin;

    private String roleName;

    private String vip;

    private String sociaty;

    /**
     * level is a String, like roleLevel in GameCoinInfo, so callers pass numeric levels as text.
     */
    private String level;

    /**
     * 游戏区域名
     */
    private String area;

    /**
     * 游戏区域ID
     */
    private String areaId;

    /**游戏角色分类*/
    private String roleType;

    /**游戏角色创建时间*/
    private long roleCreateTime;

    /**玩家等级提升的时间*/
    private long levelChangeTime;

    /**
     * extInfo is a plain String, unlike PayInfo.ext, so it needs no custom serialization.
     */
    private String extInfo;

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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    /**
     * roleCreateTime and levelChangeTime are longs that stay 0 when never set; nothing in this
     * class fixes their unit.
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

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    @Override
	public String toString() {
		// Fields print in a different order from their declarations, starting with vip and level.
		// String fields are quoted, so an unset one shows as 'null'.
		return "RoleInfo{" +
				"vip='" + vip + '\'' +
				", level='" + level + '\'' +
				", roleName='" + roleName + '\'' +
				", roleId='" + roleId + '\'' +
				", area='" + area + '\'' +
				", areaId='" + areaId + '\'' +
				", roleType='" + roleType + '\'' +
				", roleCreateTime=" + roleCreateTime +
				", levelChangeTime=" + levelChangeTime +
				", totalCoin=" + totalCoin +
				", sociaty='" + sociaty + '\'' +
				", extInfo='" + extInfo + '\'' +
				'}';
	}
}
