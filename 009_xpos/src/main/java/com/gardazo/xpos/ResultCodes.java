/*
 * Holds integer result codes as compile-time constants, each named RESULT_CODE_ followed by
 * exactly the digits of its own value, in a class with no state or behaviour beyond a public
 * no-argument constructor. Every constant except RESULT_CODE_30008 is protected, so code outside
 * package com.gardazo.xpos can use the others only by subclassing ResultCodes. Because the fields
 * are static final ints set from literals, Java copies their values into the code that reads them,
 * so changing a value here means recompiling every user as well.
 */
package com.gardazo.xpos;

/**
 * The values run from 30001 to 30076 and then continue with six-digit values from 300077 to
 * 300133. No constant has the value 30010, and every value is distinct, so each code can be told
 * apart by value alone.
 */
public class ResultCodes {
    protected static final int RESULT_CODE_30001 = 30001;
    protected static final int RESULT_CODE_30002 = 30002;
    protected static final int RESULT_CODE_30003 = 30003;
    protected static final int RESULT_CODE_30004 = 30004;
    protected static final int RESULT_CODE_30005 = 30005;
    protected static final int RESULT_CODE_30006 = 30006;
    protected static final int RESULT_CODE_30007 = 30007;
    /**
     * This is the only public code, so it is the one value that classes in other packages can
     * refer to by name without subclassing.
     */
    public static final int RESULT_CODE_30008 = 30008;
    protected static final int RESULT_CODE_30009 = 30009;
    protected static final int RESULT_CODE_30011 = 30011;
    protected static final int RESULT_CODE_30012 = 30012;
    protected static final int RESULT_CODE_30013 = 30013;
    protected static final int RESULT_CODE_30014 = 30014;
    protected static final int RESULT_CODE_30015 = 30015;
    protected static final int RESULT_CODE_30016 = 30016;
    protected static final int RESULT_CODE_30017 = 30017;
    protected static final int RESULT_CODE_30018 = 30018;
    protected static final int RESULT_CODE_30019 = 30019;
    protected static final int RESULT_CODE_30020 = 30020;
    protected static final int RESULT_CODE_30021 = 30021;
    protected static final int RESULT_CODE_30022 = 30022;
    protected static final int RESULT_CODE_30023 = 30023;
    protected static final int RESULT_CODE_30024 = 30024;
    protected static final int RESULT_CODE_30025 = 30025;
    protected static final int RESULT_CODE_30026 = 30026;
    protected static final int RESULT_CODE_30027 = 30027;
    protected static final int RESULT_CODE_30028 = 30028;
    protected static final int RESULT_CODE_30029 = 30029;
    protected static final int RESULT_CODE_30030 = 30030;
    protected static final int RESULT_CODE_30031 = 30031;
    protected static final int RESULT_CODE_30032 = 30032;
    protected static final int RESULT_CODE_30033 = 30033;
    protected static final int RESULT_CODE_30034 = 30034;
    protected static final int RESULT_CODE_30035 = 30035;
    protected static final int RESULT_CODE_30036 = 30036;
    protected static final int RESULT_CODE_30037 = 30037;
    protected static final int RESULT_CODE_30038 = 30038;
    protected static final int RESULT_CODE_30039 = 30039;
    protected static final int RESULT_CODE_30040 = 30040;
    protected static final int RESULT_CODE_30041 = 30041;
    protected static final int RESULT_CODE_30042 = 30042;
    protected static final int RESULT_CODE_30043 = 30043;
    protected static final int RESULT_CODE_30044 = 30044;
    protected static final int RESULT_CODE_30045 = 30045;
    protected static final int RESULT_CODE_30046 = 30046;
    protected static final int RESULT_CODE_30047 = 30047;
    protected static final int RESULT_CODE_30048 = 30048;
    protected static final int RESULT_CODE_30049 = 30049;
    protected static final int RESULT_CODE_30050 = 30050;
    protected static final int RESULT_CODE_30051 = 30051;
    protected static final int RESULT_CODE_30052 = 30052;
    protected static final int RESULT_CODE_30053 = 30053;
    protected static final int RESULT_CODE_30054 = 30054;
    protected static final int RESULT_CODE_30055 = 30055;
    protected static final int RESULT_CODE_30056 = 30056;
    protected static final int RESULT_CODE_30057 = 30057;
    protected static final int RESULT_CODE_30058 = 30058;
    protected static final int RESULT_CODE_30059 = 30059;
    protected static final int RESULT_CODE_30060 = 30060;
    protected static final int RESULT_CODE_30061 = 30061;
    /**
     * Declared ahead of 30062. The order of declaration has no effect, because each value comes
     * from its own literal rather than from its position.
     */
    protected static final int RESULT_CODE_30063 = 30063;
    protected static final int RESULT_CODE_30062 = 30062;
    protected static final int RESULT_CODE_30064 = 30064;
    protected static final int RESULT_CODE_30065 = 30065;
    protected static final int RESULT_CODE_30066 = 30066;
    protected static final int RESULT_CODE_30067 = 30067;
    protected static final int RESULT_CODE_30068 = 30068;
    protected static final int RESULT_CODE_30069 = 30069;
    protected static final int RESULT_CODE_30070 = 30070;
    protected static final int RESULT_CODE_30071 = 30071;
    protected static final int RESULT_CODE_30072 = 30072;
    protected static final int RESULT_CODE_30073 = 30073;
    protected static final int RESULT_CODE_30074 = 30074;
    protected static final int RESULT_CODE_30075 = 30075;
    protected static final int RESULT_CODE_30076 = 30076;
    /**
     * From here on each value has six digits, and the name still spells the value exactly. A range
     * check written as 30001 to 30076 does not include these codes.
     */
    protected static final int RESULT_CODE_300077 = 300077;
    protected static final int RESULT_CODE_300078 = 300078;
    protected static final int RESULT_CODE_300079 = 300079;
    protected static final int RESULT_CODE_300080 = 300080;
    protected static final int RESULT_CODE_300081 = 300081;
    protected static final int RESULT_CODE_300082 = 300082;
    protected static final int RESULT_CODE_300083 = 300083;
    protected static final int RESULT_CODE_300084 = 300084;
    protected static final int RESULT_CODE_300085 = 300085;
    protected static final int RESULT_CODE_300086 = 300086;
    protected static final int RESULT_CODE_300087 = 300087;
    protected static final int RESULT_CODE_300088 = 300088;
    protected static final int RESULT_CODE_300089 = 300089;
    protected static final int RESULT_CODE_300090 = 300090;
    protected static final int RESULT_CODE_300091 = 300091;
    protected static final int RESULT_CODE_300092 = 300092;
    protected static final int RESULT_CODE_300093 = 300093;
    protected static final int RESULT_CODE_300094 = 300094;
    protected static final int RESULT_CODE_300095 = 300095;
    protected static final int RESULT_CODE_300096 = 300096;
    protected static final int RESULT_CODE_300097 = 300097;
    protected static final int RESULT_CODE_300098 = 300098;
    protected static final int RESULT_CODE_300099 = 300099;
    protected static final int RESULT_CODE_300100 = 300100;
    protected static final int RESULT_CODE_300101 = 300101;
    protected static final int RESULT_CODE_300102 = 300102;
    protected static final int RESULT_CODE_300103 = 300103;
    protected static final int RESULT_CODE_300104 = 300104;
    protected static final int RESULT_CODE_300105 = 300105;
    protected static final int RESULT_CODE_300106 = 300106;
    protected static final int RESULT_CODE_300107 = 300107;
    protected static final int RESULT_CODE_300108 = 300108;
    protected static final int RESULT_CODE_300109 = 300109;
    protected static final int RESULT_CODE_300110 = 300110;
    protected static final int RESULT_CODE_300111 = 300111;
    protected static final int RESULT_CODE_300112 = 300112;
    protected static final int RESULT_CODE_300113 = 300113;
    protected static final int RESULT_CODE_300114 = 300114;
    protected static final int RESULT_CODE_300115 = 300115;
    protected static final int RESULT_CODE_300116 = 300116;
    protected static final int RESULT_CODE_300117 = 300117;
    protected static final int RESULT_CODE_300118 = 300118;
    protected static final int RESULT_CODE_300119 = 300119;
    protected static final int RESULT_CODE_300120 = 300120;
    protected static final int RESULT_CODE_300121 = 300121;
    protected static final int RESULT_CODE_300122 = 300122;
    protected static final int RESULT_CODE_300123 = 300123;
    protected static final int RESULT_CODE_300124 = 300124;
    protected static final int RESULT_CODE_300125 = 300125;
    protected static final int RESULT_CODE_300126 = 300126;
    protected static final int RESULT_CODE_300127 = 300127;
    protected static final int RESULT_CODE_300128 = 300128;
    protected static final int RESULT_CODE_300129 = 300129;
    protected static final int RESULT_CODE_300130 = 300130;
    protected static final int RESULT_CODE_300131 = 300131;
    protected static final int RESULT_CODE_300132 = 300132;
    protected static final int RESULT_CODE_300133 = 300133;

    /**
     * Holds no state. Every member is static, so an instance carries nothing.
     */
    public ResultCodes() {
    }
}
