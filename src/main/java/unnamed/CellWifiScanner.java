/*
 * Converts Android cell and Wi-Fi scan results into location request objects, pairing each result
 * list with a timestamp taken from the data. parseCellInfos splits cells into registered serving
 * cells, screened by isValidCell, and unregistered neighbours; addCellSource then attaches
 * matching neighbours to each serving cell, and adjustBoottime moves boot times across deep sleep.
 * parseWifiScanResults filters scan results by MAC, level, timestamp and band, and thins lists
 * longer than 120 entries. isSameWifiList compares two Wi-Fi lists by MAC and signal value, and
 * getNrDbm finds a usable 5G signal figure when the plain dBm is unavailable.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthNr;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.cell.CurrentCell;
import com.huawei.location.nlp.network.request.cell.HwCellInfo;
import com.huawei.location.nlp.network.request.cell.HwNeighborCellInfo;
import com.huawei.location.nlp.network.request.cell.NeighborCell;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CellWifiScanner {

    public ServiceContext serviceContext;

    public long interval = 30000;

    /**
     * Set once in the constructor by a reflective class lookup; when false, cells other than GSM,
     * WCDMA and LTE are logged and skipped, so NR cells are never parsed.
     */
    public boolean nrSupported;

    public CellWifiScanner(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        this.nrSupported = ReflectionUtils.classExists(StringDecrypter.decrypt("{zsx"));
    }

    /**
     * Returns the boot time to report together with one CellSourceInfo per accepted serving cell.
     * Empty input gives (0, empty list); input with no valid serving cell gives (-1, empty list),
     * because the reporting loop below then never runs.
     */
    public Pair<Long, List<CellSourceInfo>> parseCellInfos(List<CellInfo> list) {
        CellWifiScanner cellWifiScanner = this;
        ArrayList arrayList = new ArrayList();
        if (list.isEmpty()) {
            return new Pair<>(0L, arrayList);
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (CellInfo next : list) {
            // Unregistered cells are neighbours: they get no LAC or cell id, skip isValidCell, and
            // are used only by addCellSource. The RAT codes set here and below are 1 GSM, 2 WCDMA,
            // 3 LTE and 4 NR.
            if (!next.isRegistered()) {
                if (next instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) next;
                    HwNeighborCellInfo hwNeighborCellInfo = new HwNeighborCellInfo();
                    hwNeighborCellInfo.setMcc(cellInfoGsm.getCellIdentity().getMcc());
                    hwNeighborCellInfo.setMnc(cellInfoGsm.getCellIdentity().getMnc());
                    hwNeighborCellInfo.setRssi((short) cellInfoGsm.getCellSignalStrength().getDbm());
                    hwNeighborCellInfo.setRat(1);
                    // Channel numbers, and the GSM BSIC, are read only on API 24 and up; below
                    // that these setters are not called.
                    if (Build.VERSION.SDK_INT >= 24) {
                        hwNeighborCellInfo.setChannelNumber(cellInfoGsm.getCellIdentity().getArfcn());
                        hwNeighborCellInfo.setPhysicalIdentity(cellInfoGsm.getCellIdentity().getBsic());
                    }
                    arrayList3.add(hwNeighborCellInfo);
                } else if (next instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) next;
                    HwNeighborCellInfo hwNeighborCellInfo2 = new HwNeighborCellInfo();
                    hwNeighborCellInfo2.setMcc(cellInfoWcdma.getCellIdentity().getMcc());
                    hwNeighborCellInfo2.setMnc(cellInfoWcdma.getCellIdentity().getMnc());
                    hwNeighborCellInfo2.setPhysicalIdentity(cellInfoWcdma.getCellIdentity().getPsc());
                    hwNeighborCellInfo2.setRssi((short) cellInfoWcdma.getCellSignalStrength().getDbm());
                    hwNeighborCellInfo2.setRat(2);
                    if (Build.VERSION.SDK_INT >= 24) {
                        hwNeighborCellInfo2.setChannelNumber(cellInfoWcdma.getCellIdentity().getUarfcn());
                    }
                    arrayList3.add(hwNeighborCellInfo2);
                } else if (next instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) next;
                    HwNeighborCellInfo hwNeighborCellInfo3 = new HwNeighborCellInfo();
                    hwNeighborCellInfo3.setMcc(cellInfoLte.getCellIdentity().getMcc());
                    hwNeighborCellInfo3.setMnc(cellInfoLte.getCellIdentity().getMnc());
                    hwNeighborCellInfo3.setPhysicalIdentity(cellInfoLte.getCellIdentity().getPci());
                    hwNeighborCellInfo3.setRssi((short) cellInfoLte.getCellSignalStrength().getDbm());
                    hwNeighborCellInfo3.setRat(3);
                    if (Build.VERSION.SDK_INT >= 24) {
                        hwNeighborCellInfo3.setChannelNumber(cellInfoLte.getCellIdentity().getEarfcn());
                    }
                    arrayList3.add(hwNeighborCellInfo3);
                } else if (cellWifiScanner.nrSupported) {
                    // NR identity needs API 29. MCC and MNC arrive as strings: a null one drops
                    // the cell, and Integer.parseInt throws NumberFormatException on a non-numeric
                    // one.
                    if (Build.VERSION.SDK_INT >= 29 && (next instanceof CellInfoNr)) {
                        CellInfoNr cellInfoNr2 = (CellInfoNr) next;
                        CellIdentity cellIdentity = cellInfoNr2.getCellIdentity();
                        if (cellIdentity instanceof CellIdentityNr) {
                            CellIdentityNr cellIdentityNr = (CellIdentityNr) cellIdentity;
                            String mccString = cellIdentityNr.getMccString();
                            String mncString = cellIdentityNr.getMncString();
                            if (!(mccString == null || mncString == null)) {
                                HwNeighborCellInfo hwNeighborCellInfo4 = new HwNeighborCellInfo();
                                hwNeighborCellInfo4.setMcc(Integer.parseInt(mccString));
                                hwNeighborCellInfo4.setMnc(Integer.parseInt(mncString));
                                hwNeighborCellInfo4.setPhysicalIdentity(cellIdentityNr.getPci());
                                hwNeighborCellInfo4.setRssi((short) cellWifiScanner.getNrDbm(cellInfoNr2));
                                hwNeighborCellInfo4.setRat(4);
                                hwNeighborCellInfo4.setChannelNumber(cellIdentityNr.getNrarfcn());
                                arrayList3.add(hwNeighborCellInfo4);
                            }
                        }
                    }
                } else {
                    AppLog.warn(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zst"));
                }
            } else if (next instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm2 = (CellInfoGsm) next;
                HwCellInfo hwCellInfo = new HwCellInfo();
                hwCellInfo.setBoottime(next.getTimeStamp());
                hwCellInfo.setMcc(cellInfoGsm2.getCellIdentity().getMcc());
                hwCellInfo.setMnc(cellInfoGsm2.getCellIdentity().getMnc());
                hwCellInfo.setLac(cellInfoGsm2.getCellIdentity().getLac());
                hwCellInfo.setCellId(cellInfoGsm2.getCellIdentity().getCid());
                hwCellInfo.setRssi((short) cellInfoGsm2.getCellSignalStrength().getDbm());
                hwCellInfo.setRat(1);
                if (Build.VERSION.SDK_INT >= 24) {
                    hwCellInfo.setChannelNumber(cellInfoGsm2.getCellIdentity().getArfcn());
                }
                if (cellWifiScanner.isValidCell(hwCellInfo)) {
                    arrayList2.add(hwCellInfo);
                }
            } else if (next instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma2 = (CellInfoWcdma) next;
                HwCellInfo hwCellInfo2 = new HwCellInfo();
                hwCellInfo2.setBoottime(next.getTimeStamp());
                hwCellInfo2.setMcc(cellInfoWcdma2.getCellIdentity().getMcc());
                hwCellInfo2.setMnc(cellInfoWcdma2.getCellIdentity().getMnc());
                hwCellInfo2.setLac(cellInfoWcdma2.getCellIdentity().getLac());
                hwCellInfo2.setCellId(cellInfoWcdma2.getCellIdentity().getCid());
                hwCellInfo2.setRssi((short) cellInfoWcdma2.getCellSignalStrength().getDbm());
                hwCellInfo2.setRat(2);
                if (Build.VERSION.SDK_INT >= 24) {
                    hwCellInfo2.setChannelNumber(cellInfoWcdma2.getCellIdentity().getUarfcn());
                }
                if (cellWifiScanner.isValidCell(hwCellInfo2)) {
                    arrayList2.add(hwCellInfo2);
                }
            } else if (next instanceof CellInfoLte) {
                CellInfoLte cellInfoLte2 = (CellInfoLte) next;
                HwCellInfo hwCellInfo3 = new HwCellInfo();
                hwCellInfo3.setBoottime(next.getTimeStamp());
                hwCellInfo3.setMcc(cellInfoLte2.getCellIdentity().getMcc());
                hwCellInfo3.setMnc(cellInfoLte2.getCellIdentity().getMnc());
                // LTE fills the LAC and cell id slots with the tracking area code and the cell
                // identity.
                hwCellInfo3.setLac(cellInfoLte2.getCellIdentity().getTac());
                hwCellInfo3.setCellId(cellInfoLte2.getCellIdentity().getCi());
                hwCellInfo3.setRssi((short) cellInfoLte2.getCellSignalStrength().getDbm());
                hwCellInfo3.setRat(3);
                if (Build.VERSION.SDK_INT >= 24) {
                    hwCellInfo3.setChannelNumber(cellInfoLte2.getCellIdentity().getEarfcn());
                }
                if (cellWifiScanner.isValidCell(hwCellInfo3)) {
                    arrayList2.add(hwCellInfo3);
                }
            } else if (cellWifiScanner.nrSupported) {
                if (Build.VERSION.SDK_INT >= 29 && (next instanceof CellInfoNr)) {
                    CellInfoNr cellInfoNr3 = (CellInfoNr) next;
                    CellIdentity cellIdentity2 = cellInfoNr3.getCellIdentity();
                    if (cellIdentity2 instanceof CellIdentityNr) {
                        CellIdentityNr cellIdentityNr2 = (CellIdentityNr) cellIdentity2;
                        String mccString2 = cellIdentityNr2.getMccString();
                        String mncString2 = cellIdentityNr2.getMncString();
                        if (!(mccString2 == null || mncString2 == null)) {
                            HwCellInfo hwCellInfo4 = new HwCellInfo();
                            hwCellInfo4.setBoottime(next.getTimeStamp());
                            hwCellInfo4.setMcc(Integer.parseInt(mccString2));
                            hwCellInfo4.setMnc(Integer.parseInt(mncString2));
                            // NR uses the TAC and the long NCI, which is why isValidCell allows a
                            // larger cell id for RAT 4.
                            hwCellInfo4.setLac(cellIdentityNr2.getTac());
                            hwCellInfo4.setCellId(cellIdentityNr2.getNci());
                            hwCellInfo4.setRssi((short) cellWifiScanner.getNrDbm(cellInfoNr3));
                            hwCellInfo4.setRat(4);
                            hwCellInfo4.setChannelNumber(cellIdentityNr2.getNrarfcn());
                            if (cellWifiScanner.isValidCell(hwCellInfo4)) {
                                arrayList2.add(hwCellInfo4);
                            }
                        }
                    }
                }
            } else {
                AppLog.info(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zs{"));
            }
        }
        int size = arrayList2.size();
        // Both clocks are sampled once, so every serving cell is corrected against the same
        // reference. For example, elapsedRealtimeNanos of 400 s and nanoTime of 100 s give a sleep
        // offset of 300 s.
        long nanoTime = System.nanoTime();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // time spent in deep sleep, which nanoTime does not count
        long sleepOffset = elapsedRealtimeNanos < nanoTime ? 0 : elapsedRealtimeNanos - nanoTime;
        AppLog.info(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zsu") + size + StringDecrypter.decrypt("{zp|") + arrayList3.size());
        // Exactly two valid serving cells with equal MCC, MNC and RAT are treated as one: only the
        // second is reported, and its adjusted boot time is returned. Any other count or mix
        // reports every valid serving cell.
        if (size != 2 || ((HwCellInfo) arrayList2.get(0)).getMcc() != ((HwCellInfo) arrayList2.get(1)).getMcc() || ((HwCellInfo) arrayList2.get(0)).getMnc() != ((HwCellInfo) arrayList2.get(1)).getMnc() || ((HwCellInfo) arrayList2.get(0)).getRat() != ((HwCellInfo) arrayList2.get(1)).getRat()) {
            long latestBoottime = -1;
            for (int i = 0; i < size; i++) {
                HwCellInfo hwCellInfo5 = (HwCellInfo) arrayList2.get(i);
                // addCellSource copies the boot time before adjustBoottime runs, so the
                // CellSourceInfo keeps the time as read, while the returned first value uses the
                // adjusted one.
                addCellSource(hwCellInfo5, arrayList3, arrayList);
                // The cell's unadjusted time is compared with the adjusted time kept from earlier
                // cells, and only cells that pass are adjusted. The result is the last such
                // adjusted time.
                if (hwCellInfo5.getBoottime() >= latestBoottime) {
                    adjustBoottime(nanoTime, elapsedRealtimeNanos, sleepOffset, hwCellInfo5);
                    latestBoottime = hwCellInfo5.getBoottime();
                }
            }
            return new Pair<>(latestBoottime, arrayList);
        }
        addCellSource((HwCellInfo) arrayList2.get(1), arrayList3, arrayList);
        adjustBoottime(nanoTime, elapsedRealtimeNanos, sleepOffset, (HwCellInfo) arrayList2.get(1));
        return new Pair<>(Long.valueOf(((HwCellInfo) arrayList2.get(1)).getBoottime()), arrayList);
    }

    /**
     * Keeps a scan result only if four checks pass: its BSSID, after a decrypted replacement,
     * parses as base 16 to a value from 1 to 281474976710654 (2^48 minus 2); its level is -119 to
     * -1; its timestamp is positive; and its frequency lies in 2400–2500 or 4900–5850 MHz. A BSSID
     * that does not parse throws NumberFormatException out of the method.
     */
    public Pair<Long, List<WifiInfo>> parseWifiScanResults(List<ScanResult> list) {
        ArrayList arrayList = new ArrayList();
        long latestTime = -1;
        for (ScanResult next : list) {
            long parseLong = Long.parseLong(next.BSSID.replace(StringDecrypter.decrypt("x\u007fr"), StringDecrypter.decrypt("}x")), 16);
            // ScanResult.timestamp is microseconds since boot. The kept WifiInfo and latestTime
            // use milliseconds, while the validity test uses the raw value.
            long millis = TimeUnit.MICROSECONDS.toMillis(next.timestamp);
            int level = next.level;
            long timestamp = next.timestamp;
            int frequency = next.frequency;
            boolean validMac;
            if (parseLong < 1 || parseLong > 281474976710654L) {
                validMac = false;
            } else {
                validMac = true;
            }
            boolean aboveFloor;
            if (level > -120) {
                aboveFloor = true;
            } else {
                aboveFloor = false;
            }
            boolean validMacAndLevel = validMac & aboveFloor & (level < 0);
            boolean validTimestamp;
            if (timestamp <= 0) {
                validTimestamp = false;
            } else {
                validTimestamp = true;
            }
            // The negated OR adds the entry only when all three checks hold. For example, a valid
            // MAC and timestamp with level -50 at 5180 MHz is kept, while the same at 3600 MHz is
            // not.
            if (!(!validMacAndLevel | !validTimestamp | !((frequency >= 2400 && frequency <= 2500) || (frequency >= 4900 && frequency <= 5850)))) {
                // latestTime ends as the newest kept time in ms, or -1 if nothing is kept.
                if (millis > latestTime) {
                    latestTime = millis;
                }
                arrayList.add(new WifiInfo(parseLong, level, millis, frequency));
            }
        }
        AppLog.info(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zp~") + arrayList.size() + StringDecrypter.decrypt("{zp\u007f") + SystemClock.elapsedRealtime() + StringDecrypter.decrypt("{zpx") + latestTime);
        Pair<Long, List<WifiInfo>> pair2 = new Pair<>(Long.valueOf(latestTime), arrayList);
        AppLog.info(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpy") + pair2.first);
        // Lists of 120 or fewer are returned as filtered. Longer ones are sorted and thinned
        // below, still paired with latestTime from the full list.
        if (((List) pair2.second).size() <= 120) {
            return pair2;
        }
        long longValue = pair2.first.longValue();
        List list4 = (List) pair2.second;
        Collections.sort(list4, new WifiInfoComparator(this));
        ArrayList arrayList2 = new ArrayList();
        Iterator it = list4.iterator();
        // A sentinel of -1 never equals a real prefix (MAC divided by 16 is at least 0) or
        // frequency (2400 or more), so the first fresh entry is always kept.
        long lastMacPrefix = -1;
        int lastFrequency = -1;
        // drops stale entries and collects one entry per MAC prefix and frequency
        while (it.hasNext()) {
            WifiInfo wifiInfo = (WifiInfo) it.next();
            // Times are in milliseconds, so an entry becomes stale at 8,000,000 ms (8000 s) behind
            // the newest. it.remove() takes each visited entry out of the sorted list.
            it.remove();
            if (longValue - wifiInfo.getTime() >= 8000000) {
                continue;
            }
            // Dividing the MAC by 16 drops its last hex digit, so consecutive entries such as
            // 0x1a2b3c4d5e60 and 0x1a2b3c4d5e6f on the same frequency count as one, and only the
            // first is kept. Only the last kept entry is compared, so which entries merge depends
            // on the sort order.
            if (lastMacPrefix != wifiInfo.getMac() / 16 || lastFrequency != wifiInfo.getFrequency()) {
                arrayList2.add(wifiInfo);
                lastMacPrefix = wifiInfo.getMac() / 16;
                lastFrequency = wifiInfo.getFrequency();
            }
            // Once the kept entries plus the still unvisited ones reach exactly 120, the rest are
            // appended without the stale or duplicate checks. For example, 100 kept with 20 left
            // gives 120.
            if (arrayList2.size() + list4.size() == 120) {
                arrayList2.addAll(list4);
                break;
            }
            // Caps the result at 120; if the list runs out first, fewer are returned.
            if (arrayList2.size() >= 120) {
                break;
            }
        }
        return new Pair<Long, List<WifiInfo>>(Long.valueOf(longValue), arrayList2);
    }

    /**
     * Builds one CellSourceInfo for a serving cell, with up to 8 neighbours in list order.
     * Neighbours match on MCC and MNC, and for RAT 2 and 3 the channel must match too; the
     * neighbour's RAT is never compared. For example, an LTE cell 460/0 on channel 1650 takes only
     * 460/0 neighbours on channel 1650, while a GSM cell 460/0 takes any 460/0 neighbour.
     */
    public void addCellSource(HwCellInfo hwCellInfo, List<HwNeighborCellInfo> list, List<CellSourceInfo> list2) {
        String cellKey;
        String neighborKey;
        String separator = StringDecrypter.decrypt("~yr");
        String mccMnc = hwCellInfo.getMcc() + separator + hwCellInfo.getMnc();
        boolean matchChannel = false;
        if (hwCellInfo.getRat() == 2 || hwCellInfo.getRat() == 3) {
            cellKey = mccMnc + separator + hwCellInfo.getChannelNumber();
            matchChannel = true;
        } else {
            cellKey = mccMnc;
        }
        ArrayList arrayList = new ArrayList();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HwNeighborCellInfo hwNeighborCellInfo = list.get(i);
                String neighborMccMnc = hwNeighborCellInfo.getMcc() + separator + hwNeighborCellInfo.getMnc();
                if (matchChannel) {
                    neighborKey = neighborMccMnc + separator + hwNeighborCellInfo.getChannelNumber();
                } else {
                    neighborKey = neighborMccMnc;
                }
                if (neighborKey.equals(cellKey)) {
                    arrayList.add(new NeighborCell(hwNeighborCellInfo.getChannelNumber(), hwNeighborCellInfo.getPhysicalIdentity(), hwNeighborCellInfo.getRssi()));
                }
                if (arrayList.size() == 8) {
                    break;
                }
            }
        }
        list2.add(new CellSourceInfo(new CurrentCell(hwCellInfo.getBoottime(), hwCellInfo.getMcc(), hwCellInfo.getMnc(), hwCellInfo.getLac(), hwCellInfo.getCellId(), hwCellInfo.getRat(), hwCellInfo.getRssi()), arrayList));
    }

    /**
     * True only when both lists are non-empty, have the same size, and every MAC in the first maps
     * to the same RSSI text in the second. A null or empty second list, or an empty first list,
     * logs a warning and gives false.
     */
    public static boolean isSameWifiList(List<WifiInfo> list, List<WifiInfo> list2) {
        if (list2 == null || list2.isEmpty() || list.isEmpty()) {
            AppLog.warn(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zsz"));
            return false;
        } else if (list.size() != list2.size()) {
            return false;
        } else {
            // The map keeps the last RSSI per MAC of list2. With duplicate MACs only that value is
            // matched, and list order does not matter.
            HashMap hashMap = new HashMap();
            for (int i = 0; i < list2.size(); i++) {
                WifiInfo wifiInfo = list2.get(i);
                hashMap.put(String.valueOf(wifiInfo.getMac()), String.valueOf(wifiInfo.getRssi()));
            }
            for (int i2 = 0; i2 < list.size(); i2++) {
                WifiInfo wifiInfo2 = list.get(i2);
                String valueOf = String.valueOf(wifiInfo2.getMac());
                if (!hashMap.containsKey(valueOf)) {
                    return false;
                }
                if (!TextUtils.equals((CharSequence) hashMap.get(valueOf), String.valueOf(wifiInfo2.getRssi()))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Integer.MAX_VALUE is Android's unavailable marker. When the plain dBm is unavailable,
     * SS-RSRP is used if all three SS values are present, else CSI-RSRP if all three CSI values
     * are, and a positive value is negated. For example, an unavailable dBm with SS-RSRP 95 gives
     * -95. If neither set is complete, Integer.MAX_VALUE is returned.
     */
    public int getNrDbm(CellInfoNr cellInfoNr) {
        int dbm = cellInfoNr.getCellSignalStrength().getDbm();
        if (dbm == Integer.MAX_VALUE) {
            CellSignalStrength cellSignalStrength = cellInfoNr.getCellSignalStrength();
            if (!(cellSignalStrength instanceof CellSignalStrengthNr)) {
                return Integer.MAX_VALUE;
            }
            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellSignalStrength;
            int ssRsrp = cellSignalStrengthNr.getSsRsrp();
            int ssRsrq = cellSignalStrengthNr.getSsRsrq();
            int ssSinr = cellSignalStrengthNr.getSsSinr();
            int csiRsrp = cellSignalStrengthNr.getCsiRsrp();
            int csiRsrq = cellSignalStrengthNr.getCsiRsrq();
            int csiSinr = cellSignalStrengthNr.getCsiSinr();
            if (ssRsrp == Integer.MAX_VALUE || ssRsrq == Integer.MAX_VALUE || ssSinr == Integer.MAX_VALUE) {
                if (csiRsrp == Integer.MAX_VALUE || csiRsrq == Integer.MAX_VALUE || csiSinr == Integer.MAX_VALUE) {
                    AppLog.debug(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zp}"));
                } else {
                    if (csiRsrp > 0) {
                        dbm = -csiRsrp;
                    } else {
                        dbm = csiRsrp;
                    }
                }
            } else if (ssRsrp > 0) {
                dbm = -ssRsrp;
            } else {
                dbm = ssRsrp;
            }
        }
        return dbm;
    }

    // shifts a boot time that was taken on the monotonic clock onto the realtime clock
    public final void adjustBoottime(long nanoTime, long elapsedRealtimeNanos, long sleepOffset, HwCellInfo hwCellInfo) {
        // Corrects only after more than 5 s of deep sleep, and only a time within 30 s of nanoTime
        // yet at least 30 s from elapsedRealtimeNanos. For example, with nanoTime 100 s,
        // elapsedRealtimeNanos 400 s and offset 300 s, a boot time of 95 s becomes 395 s, while
        // one of 390 s is left alone.
        if (sleepOffset > 5000000000L) {
            long boottime = hwCellInfo.getBoottime();
            if (Math.abs(nanoTime - boottime) <= 30000000000L && Math.abs(elapsedRealtimeNanos - boottime) >= 30000000000L) {
                hwCellInfo.setBoottime(boottime + sleepOffset);
                AppLog.info(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpz") + hwCellInfo.getBoottime());
            }
        }
    }

    /**
     * Checks run in order, and the first failure logs an error and returns false. Every cell needs
     * MCC 1 or more, MNC 0 or more, both below Integer.MAX_VALUE, RSSI from -139 to -1, cell id 1
     * or more, and channel from 1 to Integer.MAX_VALUE minus 1. NR (RAT 4) allows a cell id below
     * Long.MAX_VALUE and a LAC up to 16777215 (24 bits). Other RATs need a cell id below
     * 2147483647 and a LAC up to 65535 (16 bits).
     */
    public final boolean isValidCell(HwCellInfo hwCellInfo) {
        if (hwCellInfo.getMcc() < 1 || hwCellInfo.getMcc() >= Integer.MAX_VALUE) {
            AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zq~"));
            return false;
        } else if (hwCellInfo.getMnc() < 0 || hwCellInfo.getMnc() >= Integer.MAX_VALUE) {
            AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zq}"));
            return false;
        } else if (hwCellInfo.getRssi() < -139 || hwCellInfo.getRssi() > -1) {
            AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zq|"));
            return false;
        } else if (hwCellInfo.getRat() == 4) {
            if (hwCellInfo.getCellId() < 1 || hwCellInfo.getCellId() >= Long.MAX_VALUE) {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zp{"));
                return false;
            } else if (hwCellInfo.getLac() < 0 || hwCellInfo.getLac() > 16777215) {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpt"));
                return false;
            } else if (hwCellInfo.getChannelNumber() >= 1 && hwCellInfo.getChannelNumber() < Integer.MAX_VALUE) {
                return true;
            } else {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpu"));
                return false;
            }
        } else {
            if (hwCellInfo.getCellId() < 1 || hwCellInfo.getCellId() >= 2147483647L) {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zp{"));
                return false;
            } else if (hwCellInfo.getLac() < 0 || hwCellInfo.getLac() > 65535) {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpt"));
                return false;
            } else if (hwCellInfo.getChannelNumber() >= 1 && hwCellInfo.getChannelNumber() < Integer.MAX_VALUE) {
                return true;
            } else {
                AppLog.error(StringDecrypter.decrypt("{zsy"), StringDecrypter.decrypt("{zpu"));
                return false;
            }
        }
    }
}
