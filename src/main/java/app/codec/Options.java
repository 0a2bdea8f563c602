/*
 * Maps each Option to a value and serves as a cache Key. get falls back to an option's default
 * when the option is absent. update feeds every entry into a MessageDigest through that option's
 * own updater. equals and hashCode delegate to the map, so equal sets make equal keys.
 */
package app.codec;

import java.security.MessageDigest;

import app.collection.BaseIndexedMap;
import app.collection.IndexedMap;
import app.util.OptionsValueMap;

/**
 * 选项集合，键和值参与缓存键的摘要计算
 */
public final class Options implements Key {
    public final IndexedMap<Option<?>, Object> values = new OptionsValueMap<>();

    public void putAll(Options options) {
        this.values.addAll(options.values);
    }

    public <T> T get(Option<T> option) {
        // Presence is tested with indexOfKey, so a key stored with a null value returns null
        // rather than the default.
        return this.values.indexOfKey(option) >= 0 ? (T) this.values.getOrDefault(option, null)
                : option.defaultValue;
    }

    @Override
    public void update(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            BaseIndexedMap map = this.values;
            // Walks the entries by index from 0 to size - 1, so entry order shapes the digest.
            if (i >= map.size) {
                return;
            }
            Option<?> option = (Option) map.keyAt(i);
            Object obj = this.values.valueAt(i);
            Option.CacheKeyUpdater<?> cacheKeyUpdater = option.updater;
            // Key bytes are encoded once with Key.CHARSET and cached on the Option for later
            // digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            ((Option.CacheKeyUpdater<Object>) cacheKeyUpdater).update(option.keyBytes, obj, messageDigest);
            i++;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options options = (Options) obj;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
