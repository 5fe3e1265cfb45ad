/*
 * Holds per-node connection and variable state in one lazily created shared instance, reached
 * through getInstance, whose Hashtable maps are keyed by node number; ControDevThread and
 * SenKeyThread read LoginFlag and CHANNELS from it before sending.
 */
package com.beltavex.commpg.data;

import com.beltavex.commpg.Host_Pkt;

import java.nio.channels.SocketChannel;
import java.util.Hashtable;
import java.util.Map;

public class DataSources {

    private DataSources(){}

    private static DataSources dataSources;

    /**
     * Returns the single instance, creating it on the first call; the second null check under the
     * class lock stops two racing first callers from each constructing one.
     */
    public static DataSources getInstance(){
        if (dataSources==null){
            synchronized (DataSources.class){
                if (dataSources==null){
                    dataSources=new DataSources();
                }
            }
        }
        return dataSources;
    }

    // 主机数据
    public final Map<Integer,Host_Pkt> HOSTS=new Hashtable<>();
    // 通道数据
    public final Map<Integer,SocketChannel> CHANNELS=new Hashtable<>();
    // 端口id号合集,输出
    public final Map<Integer,Map<Integer,Short>> ODEVS=new Hashtable<>();
    // 端口id号合集,输入
    public final Map<Integer,Map<Short,Integer>> IDEVS=new Hashtable<>();
    //存储各节点是否已经登陆
    public final Map<Integer,Boolean> LoginFlag=new Hashtable<>();
    //退出标记
    public final Map<Integer,Boolean> ExitFlag=new Hashtable<>();
    //变量存储<节点号,<变量名,变量id>>
    public final Map<Integer,Map<String,Integer>> OVAR=new Hashtable<>();
    //变量存储<节点号,<变量id,变量存储值>>
    public final Map<Integer,Map<Integer,String>> IVAR=new Hashtable<>();
    //创建变量id号<节点号,总个数>
    public final Map<Integer,Short> PGNUMS=new Hashtable<>();
}
