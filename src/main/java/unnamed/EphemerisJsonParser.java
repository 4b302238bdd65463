/*
 * Converts JSON arrays of satellite ephemeris records into arrays of GlonassNav, GpsNav,
 * GalileoNav or BdsNav objects. Each parse method walks its array in order and reads every field
 * of an element object with a key from StringDecrypter.decrypt. It rescales each value by fixed
 * power-of-two or decimal factors, times PI for angle fields, and passes it to the matching
 * builder. A missing field reads as 0 before scaling. The parser holds no fields, so its methods
 * share no state and may be called in any order.
 */
package unnamed;

import com.huawei.riemann.gnsslocation.core.bean.eph.BdsNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GalileoNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GlonassNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EphemerisJsonParser {

    /**
     * No setup is needed, because no method relies on instance state.
     */
    public EphemerisJsonParser() {
    }

    /**
     * Builds one GlonassNav per element of jsonArray, in the same order, and an empty array gives
     * an empty result.
     */
    public GlonassNav[] parseGlonassEphemerides(JSONArray jsonArray) {
        ArrayList<GlonassNav> pvtNavArrayList = new ArrayList<>();
        // Each element must be a JSON object, because optJSONObject returns null for anything else
        // and the optDouble calls that follow would then throw NullPointerException.
        for(int i=0; i< jsonArray.length(); i++){
            JSONObject jsonObject =jsonArray.optJSONObject(i);
            // Position terms are divided by 2^11, velocities by 2^20, and accelerations, deltaTau
            // and taun by 2^30, so a raw X of 4096 becomes 2.0. Gamma is divided by 2^40. The slot
            // number is shifted by one, so a raw 0 becomes svid 1. En, health, iod, M, P1 and P2
            // pass through unscaled.
            GlonassNav nav = GlonassNav.Builder.aGlonassNav()
                    .withDeltaTau(jsonObject.optDouble(StringDecrypter.decrypt("t|s"), 0) / 1.073741824E9) //2^-30
                    .withEn(jsonObject.optInt(StringDecrypter.decrypt("{|u"), 0))
                    .withGamma(jsonObject.optDouble(StringDecrypter.decrypt("t|p"), 0) / 1.099511627776E12) //2^-40
                    .withHealth(jsonObject.optInt(StringDecrypter.decrypt("t|q"), 0))
                    .withIod(jsonObject.optInt(StringDecrypter.decrypt("t|v"), 0))
                    .withM(jsonObject.optInt(StringDecrypter.decrypt("t|w"), 0))
                    .withP1(jsonObject.optInt(StringDecrypter.decrypt("\u007Fr"), 0))
                    .withP2(jsonObject.optInt(StringDecrypter.decrypt("t|t"), 0))
                    .withSvid(jsonObject.optInt(StringDecrypter.decrypt("t|u"), 0) + 1)
                    .withTaun(jsonObject.optDouble(StringDecrypter.decrypt("t|z"), 0) / 1.073741824E9) //2^-30
                    .withX(jsonObject.optDouble(StringDecrypter.decrypt("t|{"), 0) / 2048) //2^-11
                    .withXDot(jsonObject.optDouble(StringDecrypter.decrypt("tsr"), 0) / 1.048576E6) //2^-20
                    .withXDotDot(jsonObject.optDouble(StringDecrypter.decrypt("tss"), 0) / 1.073741824E9) //2^-30
                    .withY(jsonObject.optDouble(StringDecrypter.decrypt("tsp"), 0) / 2048)
                    .withYDot(jsonObject.optDouble(StringDecrypter.decrypt("tsq"), 0) / 1.048576E6)
                    .withYDotDot(jsonObject.optDouble(StringDecrypter.decrypt("tsv"), 0) / 1.073741824E9)
                    .withZ(jsonObject.optDouble(StringDecrypter.decrypt("tsw"), 0) / 2048)
                    .withZDot(jsonObject.optDouble(StringDecrypter.decrypt("tst"), 0) / 1.048576E6)
                    .withZDotDot(jsonObject.optDouble(StringDecrypter.decrypt("tsu"), 0) / 1.073741824E9)
                    .build();
            pvtNavArrayList.add(nav);
        }
        // Passing a presized array lets toArray fill it in place, so the result length equals the
        // input element count.
        GlonassNav[] pvtNavs = new GlonassNav[pvtNavArrayList.size()];
        pvtNavArrayList.toArray(pvtNavs);
        return pvtNavs;
    }

    /**
     * Builds one GpsNav per element of jsonArray, with the same rule that every element must be a
     * JSON object.
     */
    public GpsNav[] parseGpsEphemerides(JSONArray jsonArray) {
        ArrayList<GpsNav> pvtNavArrayList = new ArrayList<>();
        for(int i=0; i<jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // The af0, af1 and af2 clock terms use 2^-31, 2^-43 and 2^-55. deltaN, idot and
            // omegaDot use 2^-43, and i0, m0, omega and omega0 use 2^-31, each then multiplied by
            // PI. toc and toe are multiplied by 16, so a raw 100 gives 1600. The gpsTow23b value
            // is multiplied by 4 and divided by 50, so a raw 25 gives 2.0. Week number, IODC,
            // IODE, AODO, acc and health stay unscaled.
            GpsNav nav = GpsNav.Builder.aGpsNav()
                    .withAcc(jsonObject.optInt(StringDecrypter.decrypt("|"), 0))
                    .withAf0(jsonObject.optDouble(StringDecrypter.decrypt("tsz"), 0) / 2.147483648E9) //2^-31
                    .withAf1(jsonObject.optDouble(StringDecrypter.decrypt("ts{"), 0) / 8.796093022208E12) //2^-43
                    .withAf2(jsonObject.optDouble(StringDecrypter.decrypt("trr"), 0) / 3.602879701896397E16) //2^-55
                    .withAodo(jsonObject.optInt(StringDecrypter.decrypt("trs"), 0))
                    .withCic(jsonObject.optDouble(StringDecrypter.decrypt("trp"), 0) / 5.36870912E8) //2^-29
                    .withCis(jsonObject.optDouble(StringDecrypter.decrypt("trq"), 0) / 5.36870912E8) //2^-29
                    .withCrs(jsonObject.optDouble(StringDecrypter.decrypt("trv"), 0) / 32) //2^-5
                    .withCrc(jsonObject.optDouble(StringDecrypter.decrypt("trw"), 0) / 32) //2^-5
                    .withCuc(jsonObject.optDouble(StringDecrypter.decrypt("trt"), 0) / 5.36870912E8) //2^-29
                    .withCus(jsonObject.optDouble(StringDecrypter.decrypt("tru"), 0) / 5.36870912E8) //2^-29
                    .withDeltaN(jsonObject.optDouble(StringDecrypter.decrypt("trz"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withEcc(jsonObject.optDouble(StringDecrypter.decrypt("tr{"), 0) / 8.589934592E9) //2^-33
                    .withGpsTow23b(jsonObject.optDouble(StringDecrypter.decrypt("u{r"), 0) * 4 / 50.0)
                    .withGroupDelay(jsonObject.optDouble(StringDecrypter.decrypt("u{s"), 0) / 2.147483648E9) //2^-31
                    .withHealth(jsonObject.optInt(StringDecrypter.decrypt("t|q"), 0))
                    .withI0(jsonObject.optDouble(StringDecrypter.decrypt("u{p"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withIdot(jsonObject.optDouble(StringDecrypter.decrypt("u{q"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withIodc(jsonObject.optInt(StringDecrypter.decrypt("u{v"), 0))
                    .withIode(jsonObject.optInt(StringDecrypter.decrypt("u{w"), 0))
                    .withM0(jsonObject.optDouble(StringDecrypter.decrypt("u{t"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmega(jsonObject.optDouble(StringDecrypter.decrypt("u{u"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmega0(jsonObject.optDouble(StringDecrypter.decrypt("u{z"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmegaDot(jsonObject.optDouble(StringDecrypter.decrypt("u{{"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withSqrtA(jsonObject.optDouble(StringDecrypter.decrypt("uzr"), 0) / 524288.0) //2^-19
                    .withSvid(jsonObject.optInt(StringDecrypter.decrypt("t|u"), 0) + 1)
                    .withToc(jsonObject.optInt(StringDecrypter.decrypt("uzs"), 0) * 16)
                    .withToe(jsonObject.optInt(StringDecrypter.decrypt("uzp"), 0) * 16)
                    .withWeekNumber(jsonObject.optInt(StringDecrypter.decrypt("uzq"), 0))
                    .build();
            pvtNavArrayList.add(nav);
        }
        GpsNav[] pvtNavs = new GpsNav[pvtNavArrayList.size()];
        pvtNavArrayList.toArray(pvtNavs);
        return pvtNavs;
    }

    /**
     * Uses the same loop as the GPS method; only the field set and some factors differ.
     */
    public GalileoNav[] parseGalileoEphemerides(JSONArray jsonArray) {
        ArrayList<GalileoNav> pvtNavArrayList = new ArrayList<>();
        for(int i=0; i<jsonArray.length(); i++){
            JSONObject jsonObject =jsonArray.optJSONObject(i);
            // Clock terms are scaled finer than for GPS, at 2^-34, 2^-46 and 2^-59, and group
            // delay uses 2^-32, while orbital terms reuse the GPS factors. toc and toe are
            // multiplied by 60, so a raw 10 gives 600. The inclination rate is read under a
            // different key from the GPS idot key. The clock-model count and id pass through
            // unscaled.
            GalileoNav nav = GalileoNav.Builder.aGalileoNav()
                    .withAf0(jsonObject.optDouble(StringDecrypter.decrypt("tsz"), 0) / 1.7179869184E10) //2^-34
                    .withAf1(jsonObject.optDouble(StringDecrypter.decrypt("ts{"), 0) / 7.0368744177664E13) //2^-46
                    .withAf2(jsonObject.optDouble(StringDecrypter.decrypt("trr"), 0) / 5.764607523034235E17) //2^-59
                    .withCic(jsonObject.optDouble(StringDecrypter.decrypt("trp"), 0) / 5.36870912E8) //2^-29
                    .withCis(jsonObject.optDouble(StringDecrypter.decrypt("trq"), 0) / 5.36870912E8)
                    .withCrc(jsonObject.optDouble(StringDecrypter.decrypt("trw"), 0) / 32) //2^-5
                    .withCrs(jsonObject.optDouble(StringDecrypter.decrypt("trv"), 0) / 32)
                    .withCuc(jsonObject.optDouble(StringDecrypter.decrypt("trt"), 0) / 5.36870912E8)
                    .withCus(jsonObject.optDouble(StringDecrypter.decrypt("tru"), 0) / 5.36870912E8)
                    .withDeltaN(jsonObject.optDouble(StringDecrypter.decrypt("trz"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withEcc(jsonObject.optDouble(StringDecrypter.decrypt("tr{"), 0) / 8.589934592E9) //2^-33
                    .withGroupDelay(jsonObject.optDouble(StringDecrypter.decrypt("u{s"), 0) / 4.294967296E9) //2^-32
                    .withHealth(jsonObject.optInt(StringDecrypter.decrypt("t|q"), 0))
                    .withI0(jsonObject.optDouble(StringDecrypter.decrypt("u{p"), 0) / 2.147483648E9 * Math.PI)
                    .withIDot(jsonObject.optDouble(StringDecrypter.decrypt("uzv"), 0) / 8.796093022208E12 * Math.PI)
                    .withIodc(jsonObject.optInt(StringDecrypter.decrypt("u{v"), 0))
                    .withIode(jsonObject.optInt(StringDecrypter.decrypt("u{w"), 0))
                    .withM0(jsonObject.optDouble(StringDecrypter.decrypt("u{t"), 0) / 2.147483648E9 * Math.PI)
                    .withOmega(jsonObject.optDouble(StringDecrypter.decrypt("u{u"), 0) / 2.147483648E9 * Math.PI)
                    .withOmega0(jsonObject.optDouble(StringDecrypter.decrypt("u{z"), 0) / 2.147483648E9 * Math.PI)
                    .withOmegaDot(jsonObject.optDouble(StringDecrypter.decrypt("u{{"), 0) / 8.796093022208E12 * Math.PI)
                    .withSqrtA(jsonObject.optDouble(StringDecrypter.decrypt("uzr"), 0) / 524288.0) //2^-19
                    .withSvid(jsonObject.optInt(StringDecrypter.decrypt("t|u"), 0) + 1)
                    .withToc(jsonObject.optInt(StringDecrypter.decrypt("uzs"), 0) * 60)
                    .withToe(jsonObject.optInt(StringDecrypter.decrypt("uzp"), 0) * 60)
                    .withNumClockModel(jsonObject.optInt(StringDecrypter.decrypt("uzw"), 0))
                    .withClockModelId(jsonObject.optInt(StringDecrypter.decrypt("uzt"), 0))
                    .build();
            pvtNavArrayList.add(nav);
        }
        GalileoNav[] pvtNavs = new GalileoNav[pvtNavArrayList.size()];
        pvtNavArrayList.toArray(pvtNavs);
        return pvtNavs;
    }

    /**
     * Uses the same loop again for BdsNav, with its own field set and factors.
     */
    public BdsNav[] parseBdsEphemerides(JSONArray jsonArray) {
        ArrayList<BdsNav> pvtNavArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element makes this null, and the builder chain then throws, which ends
            // the whole parse with no partial result.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // af2 is divided by 2^60 and then by 64, which is 2^-66 overall. Harmonic corrections
            // use 2^-31 for the angle terms and 2^-6 for the radius terms, both finer than for
            // GPS. Group delay is read with optInt, so a fractional JSON value is truncated before
            // dividing by 10^10, and a raw 5 gives 5e-10. toc and toe are multiplied by 8, so a
            // raw 10 gives 80. AODC and AODE pass through as integers.
            BdsNav nav = BdsNav.Builder.aBdsNav()
                    .withAcc(jsonObject.optInt(StringDecrypter.decrypt("|"), 0))
                    .withAf0(jsonObject.optDouble(StringDecrypter.decrypt("tsz"), 0) / 8.589934592E9) //2^-33
                    .withAf1(jsonObject.optDouble(StringDecrypter.decrypt("ts{"), 0) / 1.125899906842624E15) //2^-50
                    .withAf2(jsonObject.optDouble(StringDecrypter.decrypt("trr"), 0) / 1.152921504606847E18 / 64)
                    .withAodc(jsonObject.optInt(StringDecrypter.decrypt("uzu"), 0))
                    .withAode(jsonObject.optInt(StringDecrypter.decrypt("uzz"), 0))
                    .withCic(jsonObject.optDouble(StringDecrypter.decrypt("trp"), 0) / 2.147483648E9) //2^-31
                    .withCis(jsonObject.optDouble(StringDecrypter.decrypt("trq"), 0) / 2.147483648E9)
                    .withCrs(jsonObject.optDouble(StringDecrypter.decrypt("trv"), 0) / 64) //2^-6
                    .withCrc(jsonObject.optDouble(StringDecrypter.decrypt("trw"), 0) / 64)
                    .withCuc(jsonObject.optDouble(StringDecrypter.decrypt("trt"), 0) / 2.147483648E9) //2^-31
                    .withCus(jsonObject.optDouble(StringDecrypter.decrypt("tru"), 0) / 2.147483648E9)
                    .withDeltaN(jsonObject.optDouble(StringDecrypter.decrypt("trz"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withEcc(jsonObject.optDouble(StringDecrypter.decrypt("tr{"), 0) / 8.589934592E9) //2^-33
                    .withGroupDelay(jsonObject.optInt(StringDecrypter.decrypt("u{s"), 0) / Math.pow(10, 10))
                    .withHealth(jsonObject.optInt(StringDecrypter.decrypt("t|q"), 0))
                    .withI0(jsonObject.optDouble(StringDecrypter.decrypt("u{p"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withIDot(jsonObject.optDouble(StringDecrypter.decrypt("uzv"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withM0(jsonObject.optDouble(StringDecrypter.decrypt("u{t"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmega(jsonObject.optDouble(StringDecrypter.decrypt("u{u"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmega0(jsonObject.optDouble(StringDecrypter.decrypt("u{z"), 0) / 2.147483648E9 * Math.PI) //2^-31 * PI
                    .withOmegaDot(jsonObject.optDouble(StringDecrypter.decrypt("u{{"), 0) / 8.796093022208E12 * Math.PI) //2^-43 * PI
                    .withSqrtA(jsonObject.optDouble(StringDecrypter.decrypt("uzr"), 0) / 524288.0) //2^-19
                    .withSvid(jsonObject.optInt(StringDecrypter.decrypt("t|u"), 0) + 1)
                    .withToc(jsonObject.optInt(StringDecrypter.decrypt("uzs"), 0) * 8)
                    .withToe(jsonObject.optInt(StringDecrypter.decrypt("uzp"), 0) * 8)
                    .build();
            pvtNavArrayList.add(nav);
        }
        BdsNav[] pvtNavs = new BdsNav[pvtNavArrayList.size()];
        pvtNavArrayList.toArray(pvtNavs);
        return pvtNavs;
    }
}
