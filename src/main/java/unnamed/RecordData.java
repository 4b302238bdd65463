/*
 * Plain holder of two byte arrays and two longs, with no behavior.
 */
package unnamed;

//该类用于记录当前4个参数的数据
public class RecordData {

    public byte[] bytesA;
    public long longB;
    public long longC;
    public byte[] bytesD;


}
