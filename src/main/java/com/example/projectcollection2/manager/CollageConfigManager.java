/*
 * Provides one shared registry, created on first use, that maps collage style indices 0 through 7
 * to fixed CollageConfig values built once in the constructor; any other index returns null.
 */
package com.example.projectcollection2.manager;

import com.example.projectcollection2.bean.CollageConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼图配置管理器
 * 管理各个拼图样式的图片布局配置
 */
public class CollageConfigManager {
    private static CollageConfigManager instance;
    private Map<Integer, CollageConfig> configMap = new HashMap<>();

    private CollageConfigManager() {
        initializeConfigs();
    }

    public static CollageConfigManager getInstance() {
        // Created on the first call and returned on every later one, so the table is built only
        // once.
        if (instance == null) {
            instance = new CollageConfigManager();
        }
        return instance;
    }

    /**
     * 初始化所有拼图样式的配置
     */
    private void initializeConfigs() {
        // Each key equals the first constructor argument, so a config's own index matches the key
        // used to fetch it.
        configMap.put(0, new CollageConfig(0, 0.45f, 0.75f, 0.5f, 0.5f));
        
        configMap.put(1, new CollageConfig(1, 0.48f, 0.63f, 0.28f, 0.28f));
        
        configMap.put(2, new CollageConfig(2, 0.62f, 0.62f, 0.18f, 0.22f));
        
        configMap.put(3, new CollageConfig(3, 0.75f, 0.55f, 0.8f, 0.55f));
        
        configMap.put(4, new CollageConfig(4, 0.55f, 0.63f, 0.50f, 0.50f));
        
        configMap.put(5, new CollageConfig(5, 0.80f, 0.95f, 0.85f, 0.85f));
        
        configMap.put(6, new CollageConfig(6, 0.65f, 0.79f, 0.70f, 0.70f));
        
        configMap.put(7, new CollageConfig(7, 0.66f, 0.72f, 0.63f, 0.65f));
    }

    /**
     * 获取指定拼图样式的配置
     * @param collageIndex 拼图样式索引
     * @return CollageConfig 配置对象，如果不存在则返回 null
     */
    public CollageConfig getConfig(int collageIndex) {
        // HashMap.get returns null for any index outside 0 to 7, so callers must check the result
        // before using it.
        return configMap.get(collageIndex);
    }

}
