/*
 * Converts JSON arrays of raw broadcast ephemeris records into arrays of navigation beans, one
 * public method for each of four satellite systems. Each method walks its array in order and reads
 * every integer field under a key returned by the helper lookup call. It scales the field into
 * physical units by a power of two, a power of ten or a fixed multiplier, then feeds it to that
 * bean's builder. The methods share no state and can be called in any order, a missing field falls
 * back to 0 before scaling, and each output array keeps the input order and length.
 */
package unnamed;

import com.huawei.riemann.gnsslocation.core.bean.eph.BdsNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GalileoNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GlonassNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EphemerisParser {
	
	/**
	 * Builds one GlonassNav per array element, so an empty array yields an empty result. Every
	 * element must be a JSON object: optJSONObject returns null otherwise, and the first field
	 * read on that null throws.
	 */
	public GlonassNav[] parseGlonassNav(JSONArray jsonArray) {
		List<GlonassNav> infoList = new ArrayList<>();
		JSONObject jsonObject;
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.optJSONObject(i);
			// Positions are divided by 2^11, velocities by 2^20, accelerations, DeltaTau and Taun
			// by 2^30, and Gamma by 2^40. For example, a raw X of 4096 becomes 2.0. The 2^40
			// divisor is written 1L << 40 because an int shift uses only the low five bits of the
			// count, so 1 << 40 would give 256. Svid is the stored index plus one, so a missing
			// index gives 1.
			infoList.add(
					GlonassNav.Builder.aGlonassNav()
							.withDeltaTau(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|s"), 0) / (1 << 30))
							.withEn(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|u"), 0))
							.withGamma(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|p"), 0) / (1L << 40))
							.withHealth(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|q"), 0))
							.withIod(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|v"), 0))
							.withM(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|w"), 0))
							.withP1(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fr"), 0))
							.withP2(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|t"), 0))
							.withSvid(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|u"), 0) + 1)
							.withTaun(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|z"), 0) / (1 << 30))
							.withX(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|{"), 0) / (1 << 11))
							.withXDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsr"), 0) / (1 << 20))
							.withXDotDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tss"), 0) / (1 << 30))
							.withY(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsp"), 0) / (1 << 11))
							.withYDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsq"), 0) / (1 << 20))
							.withYDotDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsv"), 0) / (1 << 30))
							.withZ(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsw"), 0) / (1 << 11))
							.withZDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tst"), 0) / (1 << 20))
							.withZDotDot(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsu"), 0) / (1 << 30))
							.build());
		}
		// Sizing the array to the list lets toArray fill and return this same array instead of
		// allocating another.
		GlonassNav[] res = new GlonassNav[infoList.size()];
		infoList.toArray(res);
		return res;
	}
	
	/**
	 * Builds one GpsNav per element, under the same requirement that every element be a JSON
	 * object.
	 */
	public GpsNav[] parseGpsNav(JSONArray jsonArray) {
		List<GpsNav> infoList = new ArrayList<>();
		JSONObject jsonObject;
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.optJSONObject(i);
			
			// The angle fields I0, M0, Omega and Omega0 are scaled by 2^-31 and the rate fields
			// DeltaN, Idot and OmegaDot by 2^-43. Both are then multiplied by pi to turn
			// semicircles into radians, so a raw I0 of 2^30 becomes pi/2. Clock terms use 2^-31,
			// 2^-43 and 2^-55, eccentricity uses 2^-33 and SqrtA uses 2^-19. Toc and Toe are
			// multiplied by 16, so a raw 225 gives 3600. GpsTow23b is scaled by 4/50 in double
			// arithmetic, so a raw 50 gives 4.0. Divisors beyond 2^30 are long shifts to avoid int
			// wraparound.
			infoList.add(
					GpsNav.Builder.aGpsNav()
							.withAcc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("|"), 0))
							.withAf0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsz"), 0) / (1L << 31))
							.withAf1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ts{"), 0) / (1L << 43))
							.withAf2(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trr"), 0) / (1L << 55))
							.withAodo(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trs"), 0))
							.withCic(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trp"), 0) / (1 << 29))
							.withCis(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trq"), 0) / (1 << 29))
							.withCrs(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trv"), 0) / (1 << 5))
							.withCrc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trw"), 0) / (1 << 5))
							.withCuc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trt"), 0) / (1 << 29))
							.withCus(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tru"), 0) / (1 << 29))
							.withDeltaN((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trz"), 0) / (1L << 43)) * Math.PI)
							.withEcc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tr{"), 0) / (1L << 33))
							.withGpsTow23b(((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{r"), 0)) * 4) / 50)
							.withGroupDelay(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{s"), 0) / (1L << 31))
							.withHealth(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|q"), 0))
							.withI0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{p"), 0) / (1L << 31)) * Math.PI)
							.withIdot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{q"), 0) / (1L << 43)) * Math.PI)
							.withIodc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{v"), 0))
							.withIode(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{w"), 0))
							.withM0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{t"), 0) / (1L << 31)) * Math.PI)
							.withOmega((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{u"), 0) / (1L << 31)) * Math.PI)
							.withOmega0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{z"), 0) / (1L << 31)) * Math.PI)
							.withOmegaDot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{{"), 0) / (1L << 43)) * Math.PI)
							.withSqrtA(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzr"), 0) / (1 << 19))
							.withSvid(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|u"), 0) + 1)
							.withToc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzs"), 0) * 16)
							.withToe(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzp"), 0) * 16)
							.withWeekNumber(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzq"), 0))
							.build());
		}
		GpsNav[] res = new GpsNav[infoList.size()];
		infoList.toArray(res);
		return res;
	}
	
	/**
	 * Builds one GalileoNav per element. Its orbit scaling matches the GPS parser, but its clock
	 * and time fields differ.
	 */
	public GalileoNav[] parseGalileoNav(JSONArray jsonArray) {
		List<GalileoNav> infoList = new ArrayList<>();
		JSONObject jsonObject;
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.optJSONObject(i);
			
			// Clock terms use 2^-34, 2^-46 and 2^-59 and group delay uses 2^-32, all finer than in
			// the GPS parser. Toc and Toe are multiplied by 60, so a raw 60 gives 3600. The
			// inclination rate is read under a different key from the GPS one, while the other
			// orbit fields reuse the GPS keys and scales. NumClockModel and ClockModelId pass
			// through unscaled.
			infoList.add(
					GalileoNav.Builder.aGalileoNav()
							.withAf0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsz"), 0) / (1L << 34))
							.withAf1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ts{"), 0) / (1L << 46))
							.withAf2(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trr"), 0) / (1L << 59))
							.withCic(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trp"), 0) / (1 << 29))
							.withCis(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trq"), 0) / (1 << 29))
							.withCrc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trw"), 0) / (1 << 5))
							.withCrs(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trv"), 0) / (1 << 5))
							.withCuc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trt"), 0) / (1 << 29))
							.withCus(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tru"), 0) / (1 << 29))
							.withDeltaN((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trz"), 0) / (1L << 43)) * Math.PI)
							.withEcc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tr{"), 0) / (1L << 33))
							.withGroupDelay(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{s"), 0) / (1L << 32))
							.withHealth(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|q"), 0))
							.withI0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{p"), 0) / (1L << 31)) * Math.PI)
							.withIDot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzv"), 0) / (1L << 43)) * Math.PI)
							.withIodc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{v"), 0))
							.withIode(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{w"), 0))
							.withM0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{t"), 0) / (1L << 31)) * Math.PI)
							.withOmega((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{u"), 0) / (1L << 31)) * Math.PI)
							.withOmega0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{z"), 0) / (1L << 31)) * Math.PI)
							.withOmegaDot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{{"), 0) / (1L << 43)) * Math.PI)
							.withSqrtA(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzr"), 0) / (1 << 19))
							.withSvid(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|u"), 0) + 1)
							.withToc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzs"), 0) * 60)
							.withToe(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzp"), 0) * 60)
							.withNumClockModel(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzw"), 0))
							.withClockModelId(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzt"), 0))
							.build());
		}
		GalileoNav[] res = new GalileoNav[infoList.size()];
		infoList.toArray(res);
		return res;
	}
	
	/**
	 * Builds one BdsNav per element. Several of its scales and its time multiplier differ from the
	 * GPS and Galileo parsers.
	 */
	public BdsNav[] parseBdsNav(JSONArray jsonArray) {
		List<BdsNav> infoList = new ArrayList<>();
		JSONObject jsonObject;
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.optJSONObject(i);
			
			// Af2 is divided by 2^60 and then by 64, which gives 2^-66 overall. A single long
			// shift by 66 would use 66 mod 64 = 2 and divide by only 4. The latitude and
			// inclination harmonic terms use 2^-31, and the radius terms use 2^-6. Group delay is
			// read as an int and divided by 10^10, so a raw 25 gives 2.5e-9. Toc and Toe are
			// multiplied by 8, so a raw 450 gives 3600. Aodc and Aode pass through unscaled.
			infoList.add(
					BdsNav.Builder.aBdsNav()
							.withAcc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("|"), 0))
							.withAf0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tsz"), 0) / (1L << 33))
							.withAf1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ts{"), 0) / (1L << 50))
							.withAf2(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trr"), 0) / (1L << 60) / 64)
							.withAodc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzu"), 0))
							.withAode(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzz"), 0))
							.withCic(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trp"), 0) / (1L << 31))
							.withCis(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trq"), 0) / (1L << 31))
							.withCrs(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trv"), 0) / (1 << 6))
							.withCrc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trw"), 0) / (1 << 6))
							.withCuc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trt"), 0) / (1L << 31))
							.withCus(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tru"), 0) / (1L << 31))
							.withDeltaN((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("trz"), 0) / (1L << 43)) * Math.PI)
							.withEcc(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tr{"), 0) / (1L << 33))
							.withGroupDelay(((double) jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{s"), 0)) / Math.pow(10, 10))
							.withHealth(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|q"), 0))
							.withI0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{p"), 0) / (1L << 31)) * Math.PI)
							.withIDot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzv"), 0) / (1L << 43)) * Math.PI)
							.withM0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{t"), 0) / (1L << 31)) * Math.PI)
							.withOmega((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{u"), 0) / (1L << 31)) * Math.PI)
							.withOmega0((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{z"), 0) / (1L << 31)) * Math.PI)
							.withOmegaDot((jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u{{"), 0) / (1L << 43)) * Math.PI)
							.withSqrtA(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzr"), 0) / (1 << 19))
							.withSvid(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|u"), 0) + 1)
							.withToc(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzs"), 0) * 8)
							.withToe(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzp"), 0) * 8)
							.build());
		}
		BdsNav[] res = new BdsNav[infoList.size()];
		infoList.toArray(res);
		return res;
	}
	
}
