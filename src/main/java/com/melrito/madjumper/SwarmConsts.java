/*
 * Holds named integer identifiers and an auth string in nested static classes, so callers write
 * names such as SwarmConsts.Achievement.KING_ID instead of bare numbers.
 */
package com.melrito.madjumper;

/**
 * Package-private, so only code in com.melrito.madjumper can reach these constants.
 */
class SwarmConsts {
    public static class App {
        public static final int APP_ID = 0;
        public static final String APP_AUTH = "YOUR_APP_AUTH";
    }

    public static class Achievement {
        /**
         * Values do not follow declaration order: the first six run from 1134 to 1139 and the rest
         * from 964 to 975, so an ID cannot be inferred from its position.
         */
        public static final int SKY_ID = 1134;
        public static final int TRY_HARD_ID = 1135;
        public static final int DARE2JUMP_ID = 1136;
        public static final int NEWBIE_ID = 1137;
        public static final int AVERAGE_NOLIFER_ID = 1138;
        public static final int JAW_BREAKER_ID = 1139;
        public static final int COLLECTOR_ID = 964;
        public static final int SHOPER_ID = 965;
        public static final int CHEATER_ID = 966;
        public static final int LONG_TIME_GAMER_ID = 967;
        public static final int STARTER_ID = 968;
        public static final int JUMPER_ID = 969;
        public static final int PRO_JUMPER_ID = 970;
        public static final int NOLIFE_GAMER_ID = 971;
        public static final int KING_ID = 972;
        public static final int PRO_H4X_AWESOME_NOLIFE_GAMER_ID = 973;
        public static final int DEVIL_ID = 974;
        public static final int RAINBOWZ_ID = 975;
        
    }
    
    public static class StoreItem {
        
    }
    
    public static class StoreCategory {
               
    }
    
    public static class StoreItemListing {
        
    }    
    
    public static class Leaderboard {
        /**
         * The sole leaderboard identifier declared here.
         */
        public static final int HIGHSCORE_ID = 478;                
    }
}
