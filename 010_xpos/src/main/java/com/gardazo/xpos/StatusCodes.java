/*
 * Defines integer status codes as compile-time constants, each written in hex so that its decimal
 * value equals the digits in its name; for example, 0x7531 is 30001. The class has no methods or
 * state, and callers only read its fields. Because every field is static final with a constant
 * initializer, javac copies the values into the classes that use them. A changed value here
 * therefore reaches other classes only after they are recompiled.
 */
package com.gardazo.xpos;

// Numeric status codes shared across the SDK.
public class StatusCodes {
    /**
     * The five-digit group runs from 0x7531 (30001) up to 0x757C (30076), rising by one per name,
     * so a code's decimal value can be read straight off its name.
     */
    protected static final int CODE_30001 = 0x7531;
    protected static final int CODE_30002 = 0x7532;
    protected static final int CODE_30003 = 0x7533;
    protected static final int CODE_30004 = 0x7534;
    protected static final int CODE_30005 = 0x7535;
    protected static final int CODE_30006 = 0x7536;
    protected static final int CODE_30007 = 0x7537;
    /**
     * Only this code is public. The others are protected, so only classes in com.gardazo.xpos and
     * subclasses can reach them.
     */
    public static final int CODE_30008 = 0x7538;
    protected static final int CODE_30009 = 0x7539;
    /**
     * 0x753b is 30011, and the value 30010 is not given to any name. A range check over this group
     * cannot assume that every value in it is defined.
     */
    protected static final int CODE_30011 = 0x753b;
    protected static final int CODE_30012 = 0x753c;
    protected static final int CODE_30013 = 0x753d;
    protected static final int CODE_30014 = 0x753e;
    protected static final int CODE_30015 = 0x753f;
    protected static final int CODE_30016 = 0x7540;
    protected static final int CODE_30017 = 0x7541;
    /**
     * 0x4945E is 300126, the same value as CODE_300126_B further down. Because the two constants
     * are equal, they cannot both appear as case labels in one switch, and a lookup from value to
     * name cannot tell them apart.
     */
    protected static final int CODE_300126_A = 0x4945E;
    protected static final int CODE_30018 = 0x7542;
    protected static final int CODE_30019 = 0x7543;
    protected static final int CODE_30020 = 0x7544;
    protected static final int CODE_30021 = 0x7545;
    protected static final int CODE_30022 = 0x7546;
    protected static final int CODE_30023 = 0x7547;
    protected static final int CODE_30024 = 0x7548;
    protected static final int CODE_30025 = 0x7549;
    protected static final int CODE_30026 = 0x754A;
    protected static final int CODE_30027 = 0x754B;
    protected static final int CODE_30028 = 0x754C;
    protected static final int CODE_30029 = 0x754D;
    protected static final int CODE_30030 = 0x754E;
    protected static final int CODE_30031 = 0x754F;
    protected static final int CODE_30032 = 0x7550;
    protected static final int CODE_30033 = 0x7551;
    protected static final int CODE_30034 = 0x7552;
    protected static final int CODE_30035 = 0x7553;
    protected static final int CODE_30036 = 0x7554;
    protected static final int CODE_30037 = 0x7555;
    protected static final int CODE_30038 = 0x7556;
    protected static final int CODE_30039 = 0x7557;
    protected static final int CODE_30040 = 0x7558;
    protected static final int CODE_30041 = 0x7559;
    protected static final int CODE_30042 = 0x755A;
    protected static final int CODE_30043 = 0x755B;
    protected static final int CODE_30044 = 0x755C;
    protected static final int CODE_30045 = 0x755D;
    protected static final int CODE_30046 = 0x755E;
    protected static final int CODE_30047 = 0x755F;
    protected static final int CODE_30048 = 0x7560;
    protected static final int CODE_30049 = 0x7561;
    protected static final int CODE_30050 = 0x7562;
    protected static final int CODE_30051 = 0x7563;
    protected static final int CODE_30052 = 0x7564;
    protected static final int CODE_30053 = 0x7565;
    protected static final int CODE_30054 = 0x7566;
    protected static final int CODE_30055 = 0x7567;
    protected static final int CODE_30056 = 0x7568;
    protected static final int CODE_30057 = 0x7569;
    protected static final int CODE_30058 = 0x756A;
    protected static final int CODE_30059 = 0x756B;
    protected static final int CODE_30060 = 0x756C;
    protected static final int CODE_30061 = 0x756D;
    /**
     * This is declared before CODE_30062 but is one higher (0x756F = 30063, against 0x756E =
     * 30062). Declaration order has no effect on the values or on how callers see them.
     */
    protected static final int CODE_30063 = 0x756F;
    protected static final int CODE_30062 = 0x756E;
    protected static final int CODE_30064 = 0x7570;
    protected static final int CODE_30065 = 0x7571;
    protected static final int CODE_30066 = 0x7572;

    /**
     * 0x7573 is 30067, one above CODE_30066, so the blank line above does not break the sequence.
     */
    protected static final int CODE_30067 = 0x7573;
    protected static final int CODE_30068 = 0x7574;
    protected static final int CODE_30069 = 0x7575;
    protected static final int CODE_30070 = 0x7576;
    protected static final int CODE_30071 = 0x7577;
    protected static final int CODE_30072 = 0x7578;
    protected static final int CODE_30073 = 0x7579;
    protected static final int CODE_30074 = 0x757A;
    protected static final int CODE_30075 = 0x757B;
    protected static final int CODE_30076 = 0x757C;
    /**
     * The names switch to six digits here. 0x4942D is 300077, which follows 30076 only in its
     * trailing digits, not in value, so the two groups lie far apart numerically.
     */
    protected static final int CODE_300077 = 0x4942D;

    /**
     * From here through CODE_300128, each hex value is the previous one plus one; for example,
     * 0x4942E is 300078, so each name's digits still equal its decimal value.
     */
    protected static final int CODE_300078 = 0x4942E;
    protected static final int CODE_300079 = 0x4942F;
    protected static final int CODE_300080 = 0x49430;
    protected static final int CODE_300081 = 0x49431;
    protected static final int CODE_300082 = 0x49432;
    protected static final int CODE_300083 = 0x49433;
    protected static final int CODE_300084 = 0x49434;
    protected static final int CODE_300085 = 0x49435;
    protected static final int CODE_300086 = 0x49436;
    protected static final int CODE_300087 = 0x49437;
    protected static final int CODE_300088 = 0x49438;
    protected static final int CODE_300089 = 0x49439;
    protected static final int CODE_300090 = 0x4943A;
    protected static final int CODE_300091 = 0x4943B;
    protected static final int CODE_300092 = 0x4943C;
    protected static final int CODE_300093 = 0x4943D;
    protected static final int CODE_300094 = 0x4943E;
    protected static final int CODE_300095 = 0x4943F;
    protected static final int CODE_300096 = 0x49440;
    protected static final int CODE_300097 = 0x49441;
    protected static final int CODE_300098 = 0x49442;
    protected static final int CODE_300099 = 0x49443;
    protected static final int CODE_300100 = 0x49444;
    protected static final int CODE_300101 = 0x49445;
    protected static final int CODE_300102 = 0x49446;
    protected static final int CODE_300103 = 0x49447;
    protected static final int CODE_300104 = 0x49448;
    protected static final int CODE_300105 = 0x49449;
    protected static final int CODE_300106 = 0x4944A;
    protected static final int CODE_300107 = 0x4944B;
    protected static final int CODE_300108 = 0x4944C;



    /**
     * 0x4944D is 300109, one above CODE_300108 despite the blank lines before it.
     */
    protected static final int CODE_300109 = 0x4944D;
    protected static final int CODE_300110 = 0x4944E;
    protected static final int CODE_300111 = 0x4944F;
    protected static final int CODE_300112 = 0x49450;
    protected static final int CODE_300113 = 0x49451;
    protected static final int CODE_300114 = 0x49452;
    protected static final int CODE_300115 = 0x49453;
    protected static final int CODE_300116 = 0x49454;
    protected static final int CODE_300117 = 0x49455;
    protected static final int CODE_300118 = 0x49456;
    protected static final int CODE_300119 = 0x49457;
    protected static final int CODE_300120 = 0x49458;
    protected static final int CODE_300121 = 0x49459;
    protected static final int CODE_300122 = 0x4945A;
    protected static final int CODE_300123 = 0x4945B;
    protected static final int CODE_300124 = 0x4945C;
    protected static final int CODE_300125 = 0x4945D;
    /**
     * This equals CODE_300126_A (both are 0x4945E = 300126) and sits between CODE_300125 and
     * CODE_300127 in the running sequence.
     */
    protected static final int CODE_300126_B = 0x4945E;
    protected static final int CODE_300127 = 0x4945F;
    /**
     * 0x49460 is 300128, the highest value in the class, so the six-digit group spans 300077 to
     * 300128, with 300126 held by two names.
     */
    protected static final int CODE_300128 = 0x49460;
}
