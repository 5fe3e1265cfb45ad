package com.beltavex.control;

/**
 * Each call starts a new thread and returns at once. Results arrive only through the listener.
 */
public class ControlDispose {

    private GetControlState controlListener;

    /**
     * 设置控制监听接口
     *
     * @param controlListener 控制监听接口
     */
    public void setControlListener(GetControlState controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * 设备控制主方法
     *
     * @param sn     节点id
     * @param uiid   终端唯一标识
     * @param index  变量操作类型
     * @param varval 变量值
     */
    public void controlDev(Integer sn, String uiid, String index, Integer varval) {
        // The listener set at call time goes to the thread. Setting another one later does not
        // affect threads already started.
        new Thread(new ControDevThread(sn, controlListener, uiid, index, varval)).start();
    }

    /**
     * 线程发送按键指令
     *
     * @param sn     节点ID
     * @param UIID   终端ID
     * @param key    按键指令
     */
    public void senKey(Integer sn, String UIID, int key) {
        new Thread(new SenKeyThread(sn, controlListener, UIID, key)).start();

    }

}
