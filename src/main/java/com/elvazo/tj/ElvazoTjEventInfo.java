/*
 * Carries one report's settings, device details and event key from the caller into
 * ElvazoTjSdk.create, initTj and tjEvent, which pass it on to ElvazoTjCore. Nearly every accessor
 * is a bare get/set with no checks, so null strings and zero ints are stored and returned exactly
 * as given. Two accessors differ: getChannelInfo turns a null field into "", and getExtInfo builds
 * its nested object on first use. Of the three entry points, only ElvazoTjSdk.tjEvent reads a
 * field itself, the event key, and it refuses the object when that key is null or empty.
 */
package com.elvazo.tj;

public class ElvazoTjEventInfo {

	/** 游戏Id */
	private int gameId;
	/** 包Id */
	private int packageId;
	/** 平台ID */
	private int platform;
	/** 渠道小号的包标识 */
	private String deviceCode;
	/** 设备key, sdk中获取 */
	private String deviceKey;
	/** SDK ID */
	private String sdkId;
	/** 渠道大号标识 */
	private String channelId;
	/** 密钥（上报验证key） */
	private String checkKey;
	/** 渠道唯一标识 */
	private String channelLabel;
	/** 渠道版本 */
	private String channelVersion;
	/** sdk唯一标识 */
	private String sdkLabel;
	/** sdk版本 */
	private String sdkVersion;
	/**
	 * Starts as "", so a fresh object already reports an empty channel string; setChannelInfo can
	 * still store null here, which getChannelInfo hides but toString shows.
	 */
	private String channelInfo="";
	/** 游戏版本 */
	private String appVersion;
	/** 游戏名称 */
	private String gameName;
	/** 游戏的包名 */
	private String packageName;
	/** sdk链接账号 */
	private String loginAccount;
	/** 渠道登陆账号 */
	private String coreUser;
	/** 手机ID */
	private String openId;
	/** WIFI Mac值 */
	private String mac;
	/** IMEI值(唯一标识) */
	private String imei;
	/** IMSI值 */
	private String imsi;
	/** androidId */
	private String androidId;
	/** 序列号 */
	private String serialNumber;
	/** 手机型号 */
	private String model;
	/** 可用运营内存（手机总内存） */
	private String ram;
	/** 剩余内存 */
	private String ramLeft;
	/** 电信运营商 */
	private String carrierName;
	/** 操作系统版本号 */
	private int osVersion;
	/** 操作系统版本名称 */
	private String osVersionRelease;
	/** 经度和纬度 */
	private String latitudeAndLongitude;
	/** 联网类型 */
	private int networkType;
	/** 屏幕宽度 */
	private int screenWidth;
	/** 屏幕高度 */
	private int screenHeight;
	/** 事件的key */
	private String eventKey;
	/** 渠道侧游戏ID */
	private String channelAlter;
	/** 广点通账号ID */
	private String gdtUserActionSetId;
	/** 广点通appSecret */
	private String gdtAppSecretKey;
	/** 扩展数据 */
	private ElvazoTjExtInfo extInfo;
	
	public String getSdkId() {
		return sdkId;
	}

	public void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}

	public String getCheckKey() {
		return checkKey;
	}

	public void setCheckKey(String checkKey) {
		this.checkKey = checkKey;
	}

	/**
	 * The int ids here and below read 0 until set, and an explicit 0 is stored the same way, so an
	 * unset value and a zero cannot be told apart.
	 */
	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public String getChannelLabel() {
		return channelLabel;
	}

	public void setChannelLabel(String channelLabel) {
		this.channelLabel = channelLabel;
	}

	public String getChannelVersion() {
		return channelVersion;
	}

	public void setChannelVersion(String channelVersion) {
		this.channelVersion = channelVersion;
	}

	public String getSdkLabel() {
		return sdkLabel;
	}

	public void setSdkLabel(String sdkLabel) {
		this.sdkLabel = sdkLabel;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getCoreUser() {
		return coreUser;
	}

	public void setCoreUser(String coreUser) {
		this.coreUser = coreUser;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRam() {
		return ram;
	}

	public void setRam(String ram) {
		this.ram = ram;
	}

	public String getRamLeft() {
		return ramLeft;
	}

	public void setRamLeft(String ramLeft) {
		this.ramLeft = ramLeft;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	/**
	 * An int, while the release name beside it is a separate String; neither setter derives one
	 * from the other, so both must be filled for them to agree.
	 */
	public int getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(int osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsVersionRelease() {
		return osVersionRelease;
	}

	public void setOsVersionRelease(String osVersionRelease) {
		this.osVersionRelease = osVersionRelease;
	}

	/**
	 * One String holds both coordinates; the class neither splits nor validates it, so its layout
	 * is whatever the caller writes.
	 */
	public String getLatitudeAndLongitude() {
		return latitudeAndLongitude;
	}

	public void setLatitudeAndLongitude(String latitudeAndLongitude) {
		this.latitudeAndLongitude = latitudeAndLongitude;
	}

	/**
	 * The two GDT values are plain strings like the rest; nothing in this class reads them except
	 * toString, which prints both.
	 */
	public String getGdtUserActionSetId() {
		return gdtUserActionSetId;
	}

	public void setGdtUserActionSetId(String gdtUserActionSetId) {
		this.gdtUserActionSetId = gdtUserActionSetId;
	}

	public String getGdtAppSecretKey() {
		return gdtAppSecretKey;
	}

	public void setGdtAppSecretKey(String gdtAppSecretKey) {
		this.gdtAppSecretKey = gdtAppSecretKey;
	}

	/**
	 * An int here, while ElvazoTjExtInfo.networkType is a String. Nothing in these classes
	 * keeps the two in step.
	 */
	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	/**
	 * Width and height are independent ints with no range check; zero or negative values are
	 * stored unchanged.
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * ElvazoTjSdk.tjEvent reads this before anything else in the object and returns after logging
	 * when it is null or "", so such an event never reaches ElvazoTjCore; create and initTj do not
	 * look at it.
	 */
	public String getEventKey() {
		return eventKey;
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	/**
	 * Never returns null: a stored null reads as "". For example, after setChannelInfo(null) this
	 * returns "" while toString prints channelInfo='null'.
	 */
	public String getChannelInfo() {
		return channelInfo!=null?channelInfo:"";
	}

	/**
	 * Stores the value as given, null included; the mapping from null to "" happens only on read.
	 */
	public void setChannelInfo(String channelInfo) {
		this.channelInfo = channelInfo;
	}

	public String getChannelAlter() {
		return channelAlter;
	}

	public void setChannelAlter(String channelAlter) {
		this.channelAlter = channelAlter;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Creates an empty ElvazoTjExtInfo on the first call and keeps it, so later calls return
	 * the same object. Callers can therefore fill fields on the result without calling setExtInfo.
	 * After setExtInfo(null), the next call creates a fresh instance.
	 */
	public ElvazoTjExtInfo getExtInfo() {
		if(extInfo == null){
			extInfo = new ElvazoTjExtInfo();
		}
		return extInfo;
	}

	/**
	 * Replaces the nested object outright. A reference obtained earlier from getExtInfo still
	 * points at the old object, so fields written through it afterwards no longer belong to this
	 * event.
	 */
	public void setExtInfo(ElvazoTjExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	/**
	 * Reads extInfo directly instead of through getExtInfo, so it prints extInfo=null when none
	 * was ever created and never creates one itself; otherwise the nested object's own toString is
	 * appended. Strings are quoted and ints are not, so an empty object starts with gameId=0,
	 * packageId=0 and later shows deviceCode='null'. The fields follow a fixed order that differs
	 * from declaration order, and channelInfo is read raw rather than through its getter.
	 */
	@Override
	public String toString() {
		return "ElvazoTjEventInfo{" +
				"gameId=" + gameId +
				", packageId=" + packageId +
				", platform=" + platform +
				", deviceCode='" + deviceCode + '\'' +
				", deviceKey='" + deviceKey + '\'' +
				", sdkId='" + sdkId + '\'' +
				", channelId='" + channelId + '\'' +
				", checkKey='" + checkKey + '\'' +
				", channelLabel='" + channelLabel + '\'' +
				", channelVersion='" + channelVersion + '\'' +
				", sdkLabel='" + sdkLabel + '\'' +
				", sdkVersion='" + sdkVersion + '\'' +
				", appVersion='" + appVersion + '\'' +
				", gameName='" + gameName + '\'' +
				", packageName='" + packageName + '\'' +
				", loginAccount='" + loginAccount + '\'' +
				", coreUser='" + coreUser + '\'' +
				", openId='" + openId + '\'' +
				", gdtUserActionSetId='" + gdtUserActionSetId + '\'' +
				", gdtAppSecretKey='" + gdtAppSecretKey + '\'' +
				", mac='" + mac + '\'' +
				", imei='" + imei + '\'' +
				", imsi='" + imsi + '\'' +
				", androidId='" + androidId + '\'' +
				", serialNumber='" + serialNumber + '\'' +
				", model='" + model + '\'' +
				", ram='" + ram + '\'' +
				", ramLeft='" + ramLeft + '\'' +
				", carrierName='" + carrierName + '\'' +
				", osVersion=" + osVersion +
				", osVersionRelease='" + osVersionRelease + '\'' +
				", latitudeAndLongitude='" + latitudeAndLongitude + '\'' +
				", networkType=" + networkType +
				", screenWidth=" + screenWidth +
				", screenHeight=" + screenHeight +
				", channelInfo='" + channelInfo + '\'' +
				", channelAlter='" + channelAlter + '\'' +
				", eventKey='" + eventKey + '\'' +
				", extInfo=" + extInfo +
				'}';
	}
}
