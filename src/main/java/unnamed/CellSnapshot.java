/*
 * Captures one radio cell reading from a ScanEntry into a flat record, and Gson serializes its
 * fields under upper-case keys. fillFrom picks the identity and signal getters by the concrete
 * CellInfo subtype and stores a numeric radio type. normalizeValues calls fillFrom and then turns
 * unavailable sentinels into -1. The static helpers read or rewrite that radio type across a
 * serving cell and its neighbour list, and sameNetworkAs compares operator codes. All values live
 * in mutable instance fields, so a snapshot reflects whichever scan filled it last.
 */
package unnamed;

import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class CellSnapshot {

    @SerializedName(value = "MCC")
    private int mobileCountryCode;

    @SerializedName(value = "MNC")
    private int mobileNetworkCode;

    /**
     * Holds the LAC for GSM and WCDMA and the TAC for LTE and NR; normalizeValues maps
     * Integer.MAX_VALUE to -1.
     */
    @SerializedName(value = "LAC")
    private int locationAreaCode;

    /**
     * A long so that the NR NCI, a 36-bit value, fits; for the other radio types normalizeValues
     * cuts it back to int range.
     */
    @SerializedName(value = "CELLID")
    private long cellId;

    /**
     * In dBm as reported, or for NR possibly the negated SS or CSI RSRP.
     */
    @SerializedName(value = "SIGNALSTRENGTH")
    private int signalStrength;

    /**
     * Set by fillFrom to 1 for GSM, 2 for WCDMA, 3 for LTE and 4 for NR; markOutdated overwrites
     * it with 9.
     */
    @SerializedName(value = "RAT")
    private int radioType;

    /**
     * ARFCN, UARFCN, EARFCN or NRARFCN by radio type; below API 24 it is not written for GSM,
     * WCDMA or LTE and keeps its earlier value, 0 on a fresh object.
     */
    @SerializedName(value = "CHANNELNUM")
    private int channelNumber;

    /**
     * BSIC for GSM (API 24+ only), PSC for WCDMA, PCI for LTE and NR.
     */
    @SerializedName(value = "PHYSICAL_IDENTITY")
    private int physicalIdentity;

    /**
     * Milliseconds derived from the scan's nanosecond timestamp, not the time of the fill.
     */
    @SerializedName(value = "BOOTTIME")
    private long bootTime;

    /**
     * Branches on the CellInfo subtype. It returns false, after logging an error, when the info is
     * null, of an unhandled type, or NR on a device below API 29, and it also returns false when
     * an NR cell reports no usable signal. On every other path it stamps bootTime and returns
     * true. Fields a branch does not write keep their previous values.
     */
    public boolean fillFrom(ScanEntry scan) {
        CellInfo cellInfo = scan.getCellInfo();

        if (cellInfo instanceof  CellInfoGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

            if (cellInfoGsm != null) {
                this.mobileCountryCode = cellInfoGsm.getCellIdentity().getMcc();
                this.mobileNetworkCode = cellInfoGsm.getCellIdentity().getMnc();
                this.locationAreaCode = cellInfoGsm.getCellIdentity().getLac();
                this.cellId = cellInfoGsm.getCellIdentity().getCid();

                this.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();

                //NOTE: API 24+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.channelNumber = cellInfoGsm.getCellIdentity().getArfcn();
                    this.physicalIdentity = cellInfoGsm.getCellIdentity().getBsic();
                }

                this.radioType = 1;
            }
        } else if (cellInfo instanceof  CellInfoWcdma) {
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

            if (cellInfoWcdma != null) {
                this.mobileCountryCode = cellInfoWcdma.getCellIdentity().getMcc();
                this.mobileNetworkCode = cellInfoWcdma.getCellIdentity().getMnc();
                this.locationAreaCode = cellInfoWcdma.getCellIdentity().getLac();
                this.cellId = cellInfoWcdma.getCellIdentity().getCid();

                this.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();

                //NOTE: API 24+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.channelNumber = cellInfoWcdma.getCellIdentity().getUarfcn();
                }

                this.physicalIdentity = cellInfoWcdma.getCellIdentity().getPsc();

                this.radioType = 2;
            }
        } else if (cellInfo instanceof CellInfoLte) {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

            if (cellInfoLte != null) {
                this.mobileCountryCode = cellInfoLte.getCellIdentity().getMcc();
                this.mobileNetworkCode = cellInfoLte.getCellIdentity().getMnc();
                this.locationAreaCode = cellInfoLte.getCellIdentity().getTac();
                this.cellId = cellInfoLte.getCellIdentity().getCi();

                this.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();

                //NOTE: API 24+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.channelNumber = cellInfoLte.getCellIdentity().getEarfcn();
                }

                this.physicalIdentity = cellInfoLte.getCellIdentity().getPci();

                this.radioType = 3;
            }

            //NOTE : API 29+
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (cellInfo instanceof CellInfoNr)) {
            CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;

            if (cellInfoNr != null) {
                if (cellInfoNr.getCellIdentity() instanceof CellIdentityNr) {
                    CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                    String csiMcc = cellIdentityNr.getMccString();
                    String csiMnc = cellIdentityNr.getMncString();

                    int signal = Integer.MAX_VALUE;
                    // Integer.MAX_VALUE is the value of CellInfo.UNAVAILABLE, so a dBm the modem
                    // cannot report leaves signal at the sentinel checked below.
                    signal = cellInfoNr.getCellSignalStrength().getDbm();

                    // Fall back to SS or CSI RSRP when no dBm value is reported
                    if (signal == Integer.MAX_VALUE &&
                            (cellInfoNr.getCellSignalStrength() instanceof CellSignalStrengthNr)) {
                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();

                        int ssrsrp = cellSignalStrengthNr.getSsRsrp();
                        int ssrsrq = cellSignalStrengthNr.getSsRsrq();
                        int sssinr = cellSignalStrengthNr.getSsSinr();
                        int csirsrp = cellSignalStrengthNr.getCsiRsrp();
                        int csirsrq = cellSignalStrengthNr.getCsiRsrq();
                        int csisinr = cellSignalStrengthNr.getCsiSinr();
                        if (ssrsrp != CellInfo.UNAVAILABLE && ssrsrq != CellInfo.UNAVAILABLE &&
                                sssinr != CellInfo.UNAVAILABLE ) {
                            // SS values are used only when RSRP, RSRQ and SINR are all available;
                            // a positive RSRP is negated, e.g. 95 becomes -95, while -95 is kept
                            // as is.
                            signal = ssrsrp > 0 ? -ssrsrp : ssrsrp;
                        } else if (csirsrp != CellInfo.UNAVAILABLE && csirsrq != CellInfo.UNAVAILABLE &&
                                csisinr != CellInfo.UNAVAILABLE) {
                            // CSI is reached only when the SS set is incomplete, and it still
                            // needs all three CSI values present.
                            signal = csirsrp > 0 ? -csirsrp : csirsrp;
                        }
                    }

                    // When no signal was found, no field changes and fillFrom returns false.
                    if (signal == Integer.MAX_VALUE) {
                        return false;
                    }

                    this.signalStrength = signal;

                    if (signal != Integer.MAX_VALUE) {
                        // An empty MCC or MNC string leaves the earlier code in place; a
                        // non-numeric one would make parseInt throw NumberFormatException.
                        if (!TextUtils.isEmpty(csiMcc)) {
                            this.mobileCountryCode = Integer.parseInt(csiMcc);
                        }

                        if (!TextUtils.isEmpty(csiMnc)) {
                            this.mobileNetworkCode = Integer.parseInt(csiMnc);
                        }

                        // getNci returns a long, which is why cellId is declared long.
                        this.cellId = cellIdentityNr.getNci();
                        this.locationAreaCode = cellIdentityNr.getTac();
                        this.physicalIdentity = cellIdentityNr.getPci();
                        this.channelNumber = cellIdentityNr.getNrarfcn();

                        this.radioType = 4;
                    }
                }
            }
        } else {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}sy"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}zy"));
            return false;
        }

        // Integer division by 1,000,000 turns nanoseconds into milliseconds, e.g. 5,000,000,000 ns
        // gives 5000.
        bootTime = scan.getTimestampNanos() / 1000000L;
        return true;
    }

    /**
     * Sets the serving cell to type 9 unconditionally and does the same for each LTE (3) or NR (4)
     * neighbour, leaving GSM and WCDMA neighbours unchanged. Serving is changed before the list is
     * walked, so a null list throws after serving has already been rewritten.
     */
    public static void markOutdated(CellSnapshot serving, List<CellSnapshot> neighbors) {
        serving.radioType = 9;

        for (CellSnapshot neighbor : neighbors) {
            if (neighbor.radioType == 4 || neighbor.radioType == 3) {
                neighbor.radioType = 9;
            }
        }
    }

    /**
     * True only when the serving cell is LTE (3) and at least one neighbour is NR (4); the loop
     * stops at the first match. An empty list, or a serving cell of any other type, gives false.
     * After markOutdated those codes have become 9, so calling this afterwards returns false.
     */
    public static boolean hasNrNeighbor(CellSnapshot serving, List<CellSnapshot> neighbors) {
        boolean result = false;

        if (serving.radioType == 3) {
            for (CellSnapshot neighbor : neighbors) {
                if (neighbor.radioType == 4) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Calls fillFrom itself, so a separate fillFrom call beforehand only repeats the work. When
     * the fill fails it just logs at debug level and leaves the fields as fillFrom left them.
     */
    public void normalizeValues(ScanEntry scan) {
        if (!fillFrom(scan)) {
            AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}sy"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}zx"));
        } else {
            if (locationAreaCode == Integer.MAX_VALUE) {
                locationAreaCode = -1;
            }

            // NR cell ids are long and use Long.MAX_VALUE as their unavailable marker, so they
            // keep their full width.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (scan.getCellInfo() instanceof CellInfoNr)) {
                if (cellId == Long.MAX_VALUE) {
                    cellId = -1;
                }
            } else {
                // Other radio types report int ids; the cast keeps the low 32 bits and the int
                // sentinel becomes -1, e.g. an LTE cellId of 2147483647 ends as -1 while 12345
                // stays 12345.
                int shortCellId = (int) cellId;
                cellId = shortCellId != Integer.MAX_VALUE ? shortCellId : -1;
            }
        }
    }

    /**
     * Compares only MCC and MNC, so two different cells of one operator match; null gives false.
     */
    public boolean sameNetworkAs(CellSnapshot cell) {
        if (cell == null) {
            return false;
        }
        return mobileCountryCode == cell.mobileCountryCode && mobileNetworkCode == cell.mobileNetworkCode;
    }

    @Override
    public String toString() {
        // Concatenates the returned strings with seven of the fields; cellId and physicalIdentity
        // are left out.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}zz") + mobileCountryCode
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}z{") + mobileNetworkCode
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}zt") + locationAreaCode
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}zu") + signalStrength
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|") + bootTime
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}{|") + radioType
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}{}") + channelNumber +
                "}";
    }
}
