/*
 * Translates a company-type code into its display label, falling back to a generic label.
 */
package com.syderen.xam.ui.common;

public class TypeUtils {

    private static final String ROLE_DOCTOR = "DOCTOR";
    private static final String ROLE_PERSON = "PERSON";
    private static final String ROLE_Q_TEAM = "Q_TEAM";
    private static final String ROLE_Q_BUTCHER = "Q_BUTCHER";
    private static final String ROLE_Q_FARM = "Q_FARM";
    private static final String ROLE_Q_SUPPLY = "Q_SUPPLY";

    /**
     * Calling equals on the constants sends a null code to the fallback label, as it does any code
     * not matched here, such as "DOCTOR".
     */
    public static String getNameByCompanyTypeCode(String code) {
        if (ROLE_Q_TEAM.equals(code))
            return "合作社";
        if (ROLE_Q_BUTCHER.equals(code))
            return "屠宰企业";
        if (ROLE_Q_FARM.equals(code))
            return "养殖场";
        if (ROLE_Q_SUPPLY.equals(code))
            return "供应商";

        return "企业类型";
    }
}
