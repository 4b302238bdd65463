/*
 * Decodes the origin key through PointResolver and computes the initial bearing from the origin to
 * the destination. It then picks the 90-degree quadrant holding that bearing. For the quadrant's
 * start, middle and end bearings it projects a point 500 m away on the WGS-84 ellipsoid, iterating
 * until the arc length converges. Each point goes to LocationHelper.encodeGeohash together with
 * 15. Both fields are read only in computeCirclePoints.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Computes three points on a 500 m circle around an origin, spanning the quadrant that contains
 * the bearing towards a destination, and returns them as encoded location keys.
 */

public class RouteSampler {

    /**
     * A location key decoded by PointResolver. In every GeoPoint here, x holds latitude and y
     * longitude, in degrees.
     */
    public Long originKey;
    public GeoPoint destination;

    public RouteSampler(Long originKey, GeoPoint destination) {
        this.originKey = originKey;
        this.destination = destination;
    }

    /**
     * Returns three keys in bearing order, or an empty array when the bearing check fails.
     */
    public Long[] computeCirclePoints() {

        // Circle radius in metres.
        int radius = 500;

        double routeBearing, startBearing, endBearing;
        double oLat, oLon, dLat, dLon;

        GeoPoint origin = PointResolver.decode(originKey);

        oLat = origin.x;
        oLon = origin.y;

        dLat = destination.x;
        dLon = destination.y;

        double oLatRadians = Math.toRadians(oLat);

        double dLatRadians = Math.toRadians(dLat);

        double deltaDLonRadians = Math.toRadians(dLon - oLon);

        // These are the numerator and denominator of the initial great-circle bearing, with atan2
        // giving a result from -180 to 180 degrees.
        double y = Math.sin(deltaDLonRadians) * Math.cos(dLatRadians);
        double x = Math.cos(oLatRadians) * Math.sin(dLatRadians) - Math.sin(oLatRadians) * Math.cos(dLatRadians) * Math.cos(deltaDLonRadians);
        routeBearing = Math.toDegrees(Math.atan2(y, x));
        // Adding 360 and taking the remainder maps the range to 0 to 360: for example, -90 becomes
        // 270, and 45 stays 45.
        routeBearing = (routeBearing + 360) % 360;

        if (routeBearing < 0 || routeBearing > 360) {
            AppLog.info(StringDecrypter.decrypt("t}s"), StringDecrypter.decrypt("t}p"));
            return new Long[0];
        } else if (0 <= routeBearing && routeBearing < 90) {
            startBearing = 0;
            endBearing = 90;
        } else if (90 <= routeBearing && routeBearing < 180) {
            startBearing = 90;
            endBearing = 180;
        } else if (180 <= routeBearing && routeBearing < 270) {
            startBearing = 180;
            endBearing = 270;
        } else {
            startBearing = 270;
            endBearing = 360;
        }

        // The start, the midpoint 45 degrees on, and the end of the chosen quadrant.
        double[] bearings = {startBearing, startBearing + 45, endBearing};

        GeoPoint[] circlePoints = new GeoPoint[bearings.length];

        // Destination point at the given distance and bearing (Vincenty's direct formula).
        for (int i = 0; i < bearings.length; i++) {

            // WGS-84 semi-minor axis in metres, flattening and (1 - flattening).
            double b = 6356752.3142;
            double af = 0.003352810664;
            double bf = 0.996647189336;
            double radianBearing = Math.toRadians(bearings[i]);

            double sinBearing = Math.sin(radianBearing);
            double cosBearing = Math.cos(radianBearing);

            // This is the reduced latitude of the origin, scaled by (1 - flattening), with its
            // cosine and sine taken from the tangent.
            double tanU = bf * Math.tan(Math.toRadians(origin.x));
            double cosU = 1 / Math.sqrt(tanU * tanU + 1);
            double sinU = tanU * cosU;

            // sigma is the angular distance from the equator to the origin along the geodesic.
            // sinAlpha is the geodesic's azimuth sine at the equator.
            double sigma = Math.atan2(tanU, cosBearing);
            double sinAlpha = cosU * sinBearing;
            double cosSqAlpha = 1 - sinAlpha * sinAlpha;

            // cos²(alpha) * (a² - b²) / b², with semi-major axis a = 6378137 m.
            double uSq = cosSqAlpha * 2.723316066819453E11 / 4.0408299984087055E13;
            // These series coefficients depend on the squared term uSq and correct the spherical
            // arc for the ellipsoid.
            double a4 = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
            double b4 = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));

            // The first guess is distance over (b * a4), about 7.9e-5 radians for 500 m. sigma0 is
            // set to 2π so the loop runs at least once.
            double sigma1 = radius / (b * a4), sigma0 = 2 * Math.PI,
                    cos2sigmaM = 0, sinSigma = 0, cosSigma = 0;

            // Stops once the arc changes by 1e-12 radians or less. The trigonometric values used
            // after the loop come from the last pass.
            while (Math.abs(sigma1 - sigma0) > 1e-12) {

                // This is the cosine of twice the midpoint arc, which equals 2 * sigma plus the
                // current arc.
                cos2sigmaM = Math.cos(2 * sigma + sigma1);
                sinSigma = Math.sin(sigma1);
                cosSigma = Math.cos(sigma1);

                sigma0 = sigma1;
                sigma1 = radius / (b * a4) + b4 * sinSigma * (cos2sigmaM + b4 / 4 * (cosSigma *
                        (-1 + 2 * cos2sigmaM * cos2sigmaM) - b4 / 6 * cos2sigmaM * (-3 + 4 * sinSigma * sinSigma)
                        * (-3 + 4 * cos2sigmaM * cos2sigmaM)));
            }

            // The destination latitude comes from the auxiliary-sphere position, with bf scaling
            // the horizontal part back to the ellipsoid.
            double tmp = sinU * sinSigma - cosU * cosSigma * cosBearing;
            double destinationLatitude = Math.atan2(sinU * cosSigma + cosU * sinSigma
                    * cosBearing, bf * Math.sqrt(sinAlpha * sinAlpha + tmp * tmp));

            // lambda is the longitude change on the auxiliary sphere. c and the next line turn it
            // into the ellipsoid longitude change l.
            double lambda = Math.atan2(sinSigma * sinBearing, cosU * cosSigma - sinU * sinSigma * cosBearing);
            double c = af / 16 * cosSqAlpha * (4 + af * (4 - 3 * cosSqAlpha));
            double l = lambda - (1 - c) * af * sinAlpha * (sigma1 + c * sinSigma * (cos2sigmaM + c * cosSigma * (-1 + 2 * cos2sigmaM * cos2sigmaM)));
            double destinationLongitude = oLon + Math.toDegrees(l);

            // Built as latitude then longitude, matching the x and y convention of the fields.
            circlePoints[i] = new GeoPoint(Math.toDegrees(destinationLatitude), destinationLongitude);
        }

        Long[] computed = new Long[circlePoints.length];
        // The longitude (y) is passed first and the latitude (x) second.
        for (int i = 0; i < computed.length; i++)
            computed[i] = LocationHelper.encodeGeohash(circlePoints[i].y,
                    circlePoints[i].x, 15);

        return computed;
    }
}
