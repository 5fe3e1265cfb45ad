package com.beltavex.accept;

public interface FinalExit {
    /**
     * 中断连接时告知
     * @param isSafeExit 是否安全退出
     */
    void getExit(boolean isSafeExit);
}
