/*
 * Holds base server addresses as string constants, mostly in live and test pairs. Each test
 * address is its live address with a path segment appended. Only url is public; every other
 * constant is private, so url is the one base address reachable from outside this class.
 */
package com.elnora.blissapp.utils;

public class BaseInstance {

    public static final String url = "https://portal.example";
    /**
     * The main live base is url itself and its test base appends a path to it, so changing url
     * moves both.
     */
    private static final String CONNECT_MAIN_LIVE_BASE = url;
    private static final String CONNECT_MAIN_TEST_BASE = url +"/CONNECTTEST";

    private static final String AULT_CARE_LIVE_BASE = "https://clienta.example";
    /**
     * Test bases are either concatenated onto the live string or written out in full. Both forms
     * are compile-time constants, so each is a single fixed string.
     */
    private static final String AULT_CARE_TEST_BASE = "https://clienta.example"+"/TEST";

    private static final String BONUM_HEALTH_LIVE_BASE = "https://clientb.example";
    private static final String BONUM_HEALTH_TEST_BASE_2 = "https://clientb.example/BACK";
    private static final String BONUM_HEALTH_TEST_BASE_V2 = "https://clientb.example/V2";

    private static final String FCA_MAIN_LIVE_BASE = "https://clientc.example";
    private static final String FCA_MAIN_TEST_BASE = "https://clientc.example/FCATEST";

    private static final String TEST_BASE = "https://staging.example/TEST";
    private static final String AK_TEST_BASE_1 = "http://staging.example/AK";
    private static final String PRIVATE_URL = "https://192.168.1.24";
    private static final String PRIVATE_URL_2 = "https://192.168.1.101";
    private static final String GANGA_MAIN_LIVE_BASE_1 = "https://staging.example" +"/STAGE16";
    private static final String CONNECT_MAIN_TEST_BASE_1 = "https://devserver.example/KOCHI13";
    private static final String CCM_MAIN_LIVE_BASE_1 = "https://portal.example"+"/CCM";
    private static final String CCM_MAIN_TEST_BASE = "https://devserver.example" + "/CCM";
    private static final String CONNECT_MAIN_TEST_BASE_2 = "https://portal.example" + "/TEST";

    private static final String CCM_MAIN_LIVE_BASE_2 = "https://portal.example" + "/ACC";

    private static final String IMG_HEALTH_LIVE_BASE = "https://clientd.example";
    /**
     * Built from the live constant, so changing the live host also changes this test base.
     */
    private static final String IMG_HEALTH_TEST_BASE = IMG_HEALTH_LIVE_BASE + "/TEST";
    private static final String IMG_HEALTH_BACK_BASE = "https://clientd.example/BACK";

    private static final String CONNECT_MAIN_TEST_BASE_3 = "https://qa.example" + "/PORTALTEST";

    private static final String IMPROV_CARE_LIVE_BASE = "https://cliente.example";


    private static final String TEST_INSTANCE = "https://instance.example";

    private static final String AHC_HEALTH_LIVE_BASE = "https://clientf.example";
    private static final String AHC_HEALTH_TEST_BASE = AHC_HEALTH_LIVE_BASE + "/TEST";

    private static final String MY_MD_CARE_LIVE_BASE = "https://clientg.example";
    private static final String MY_MD_CARE_TEST_BASE = MY_MD_CARE_LIVE_BASE + "/TEST";

    private static final String PHOEBE_HEALTH_LIVE_BASE = "https://clienth.example";
    private static final String PHOEBE_HEALTH_TEST_BASE = PHOEBE_HEALTH_LIVE_BASE +"/TEST";

    private static final String GET_ZESTED_LIVE_BASE = "https://clienti.example";
    private static final String GET_ZESTED_TEST_BASE = GET_ZESTED_LIVE_BASE+"/TEST";


    private static final String PRIORITY_CARE_LIVE_BASE = "https://clientj.example";
    private static final String PRIORITY_CARE_TEST_BASE = PRIORITY_CARE_LIVE_BASE +"/TEST";

    /**
     * This is the only base here that ends with a slash, so a path appended to it starts right
     * after that slash.
     */
    private static final String PCI_MYCHARLIE_TEST_BASE = "https://clientk.example/TEST/";

    private static final String PONTIAC_GENERAL_LIVE_BASE = "https://clientl.example";

}
