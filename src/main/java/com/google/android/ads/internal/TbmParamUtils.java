package com.google.android.ads.internal;

import com.evdenia.dtos.entity.TBMParamPairEntity;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a parameter set's derived strings from its pairs: the names joined by ",", and a JSON
 * object of name to value.
 */
public class TbmParamUtils {
    public static String buildKeysStr(List<TBMParamPairEntity> paramPairs) {
        StringBuilder keys = new StringBuilder();
        for (TBMParamPairEntity aPair : paramPairs) {
            if (keys.length() > 0) {
                keys.append(",");
            }
            keys.append(aPair.getParamName());
        }
        return keys.toString();
    }

    public static String buildKeyValueMapStr(List<TBMParamPairEntity> paramPairs) {
        Map<String, String> keyValues = new LinkedHashMap<>();
        for (TBMParamPairEntity aPair : paramPairs) {
            keyValues.put(aPair.getParamName(), aPair.getParamValue());
        }
        return new JSONObject(keyValues).toString();
    }
}
