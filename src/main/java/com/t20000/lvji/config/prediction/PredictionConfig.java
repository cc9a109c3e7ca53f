/*
 * Groups the prediction module's answer, result, status, bet and finality codes as string
 * constants, plus a few numeric limits. A create method hands construction to ConfigFactory.
 */
package com.t20000.lvji.config.prediction;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/***
 * @function 竞猜模块配置表(含子模块配置表申明)
 */
public class PredictionConfig extends BaseConfig {
    /***
     * 定义统一创建方法
     * @return
     */
    public static PredictionConfig create(){
        // Construction is delegated to ConfigFactory because the constructor is private.
        return ConfigFactory.create(PredictionConfig.class);
    }

    private PredictionConfig() {}

    /***
     * 论答类型
     */
    public static class AnswerType {
        public static final String YES="1";
        public static final String NO="2";
    }

    /***
     * 论结果
     */
    public static class Result {
        public static final String WIN="1";
        public static final String LOSE="2";
    }

    /***
     * 竞猜状态
     */
    public static class Status {
        public static final String RUNNING="1";
        public static final String WAIT="2";
        public static final String END="3";
    }

    /***
     * 用户对竞猜操作
     */
    public static class UserOperation {
        public static final String isBet="1";
        public static final String notBet="2";
        public static final int ANSWER_ONE=1;
        public static final int ANSWER_TWO=2;

        /**
         * Precondition: bet must be non-null, since equals is called on it. "1" gives true; "2" or
         * any other string gives false.
         */
        public static boolean isBeted(String bet) {
            return bet.equals(isBet);
        }
    }

    /***
     * 结果是否已定
     */
    public static class ResultFinal {
        public static final String IS_FINAL="1";
        public static final String NOT_FINAL="2";
    }
    /**
     * Limits kept beside the codes; the page size is a String while the betting counts are ints.
     */
    public static class Const {
        public static final String JOIN_LIST_PAGE_SIZE = "10";
        public static final int DEFAULT_BETTING_COUNT = 0;
        public static final int DEFAULT_MAX_BETTING_COUNT = 200;
    }
}
