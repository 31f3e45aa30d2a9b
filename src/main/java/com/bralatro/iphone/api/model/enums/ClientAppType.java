/*
 * Enumerates client application types, each pairing an integer code with a product wrapper code, a
 * market type, a device type and a short name. A static SparseArray, filled once at class
 * initialisation, maps codes back to constants for valueOf(int). marketTypeValues derives the
 * distinct market types from the constants.
 */
package com.bralatro.iphone.api.model.enums;

import android.util.SparseArray;

import com.bralatro.iphone.common.model.ProductWrapperCode;

import java.util.ArrayList;
import java.util.List;

public enum ClientAppType {
    UNKNOWN(-1, ProductWrapperCode.NONE, "None", "None", "None"),
    IPHONE_SB(1, ProductWrapperCode.NGSB, "SB", "IPHONE", "PH_SB"),
    IPAD_SB(2, ProductWrapperCode.NGSB, "SB", "IPAD", "PA_SB"),
    IPHONE_CFD(3, ProductWrapperCode.NGCFD, "CFD", "IPHONE", "PH_CFD"),
    IPAD_CFD(4, ProductWrapperCode.NGCFD, "CFD", "IPAD", "PA_CFD"),
    ANDROID_SB(5, ProductWrapperCode.NGSB, "SB", "ANDROID", "AN_SB"),
    ANDROID_CFD(6, ProductWrapperCode.NGCFD, "CFD", "ANDROID", "AN_CFD");

    /**
     * values() returns declaration order, whose codes -1 and then 1 to 6 are already ascending, so
     * each append lands at the end of the sorted key list.
     */
    private static SparseArray<ClientAppType> s_idToValueMap = new SparseArray<>();
    static {
        for (ClientAppType clientAppType : ClientAppType.values()) {
            s_idToValueMap.append(clientAppType.getIntVal(), clientAppType);
        }
    }

    private int m_clientAppType;
    private ProductWrapperCode m_productWrapperCode = null;
    private String m_marketType;
    private String m_deviceType;
    private String m_shortName;

    ClientAppType(int clientType, ProductWrapperCode productWrapperCode, String marketType, String deviceType, String shortName) {
        m_clientAppType = clientType;
        m_productWrapperCode = productWrapperCode;
        m_marketType = marketType;
        m_deviceType = deviceType;
        m_shortName = shortName;
    }

    public Integer getIntVal() {
        return m_clientAppType;
    }

    public ProductWrapperCode getProductWrapperCode() {
        return m_productWrapperCode;
    }

    public String getMarketType() {
        return m_marketType;
    }

    public String getDeviceType() {
        return m_deviceType;
    }

    /**
     * Collects each distinct market type, skipping UNKNOWN, in order of first appearance: SB, then
     * CFD.
     */
    public static List<String> marketTypeValues() {
        List<String> marketTypes = new ArrayList<>();
        ClientAppType[] appTypes = ClientAppType.values();
        for (int i = 0; i < appTypes.length; i++) {
            // Matching UNKNOWN by name keeps its "None" market out of the result.
            if (appTypes[i].name().equals(ClientAppType.UNKNOWN.name()) || marketTypes.contains(appTypes[i].getMarketType())) {
                continue;
            }
            else {
                marketTypes.add(appTypes[i].getMarketType());
            }
        }
        return marketTypes;
    }

    /**
     * Overloads the enum's built-in valueOf(String): a code with no constant, such as 7, returns
     * null rather than throwing, while -1 returns UNKNOWN.
     */
    public static ClientAppType valueOf(int clientTypeCode) {
        int index = s_idToValueMap.indexOfKey(clientTypeCode);
        return index >= 0 ? s_idToValueMap.valueAt(index) : null;
    }

    public String getShortName() {
        return m_shortName;
    }
}
