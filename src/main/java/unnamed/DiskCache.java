package unnamed;

import java.io.IOException;
import java.util.Collection;

/**
 * Key-addressed cache of entries. Most calls take an extra value passed along with the key, and
 * may throw IOException.
 */
public interface DiskCache {

    /**
     * DiskCache 内のエントリ
     */
    public interface Entry2{
        String getId(); // id を取得
        long getLastModified(); // 最終更新時間を取得
        long getSize(); // サイズを取得
    }

    /**
     * Edits one key's entry, obtained from edit().
     */
    public interface Editor{
       public  void  write(CacheWriter writer,Object extra)throws IOException;
        // 書き込み commit を実行で反映
        boolean commit();

        CacheResource newOutputStream(Object extra)throws IOException;
    }
    public boolean exists(String s ,Object extra) throws IOException ;

    public Editor edit(String key, Object extra) throws IOException;

    public long remove(String key) throws IOException ;
    public long removeEntry(Entry2 entry) throws IOException ;
    public CacheResource get(String key, Object extra) throws IOException;
    /**
     * Each entry reports its id, last-modified time and size.
     */
    public Collection<Entry2> entries() throws IOException;
    public  void clear();
    public boolean isExternal();
}
