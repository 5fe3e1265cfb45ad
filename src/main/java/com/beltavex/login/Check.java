package com.beltavex.login;

import com.beltavex.commpg.Host_Pkt;
import com.beltavex.commpg.SetPackage;
import com.beltavex.commpg.type.Globa_Pkt_Result;
import com.beltavex.commpg.type.Globa_Pkt_Type;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks the host's credentials at once on a short connection of its own, and returns the codes
 * that a login reports to GetLandState. Registers no channel and sets no login flag.
 */
public class Check {

    public String check(Host_Pkt hostPkt) {
        try (Socket socket = new Socket()) {
            // 1000 ms limits both the connect and the read, so a silent host gives "200003".
            socket.setSoTimeout(1000);
            socket.connect(new InetSocketAddress(hostPkt.getIP(), 1314), 1000);
            socket.getOutputStream().write(new SetPackage(hostPkt.getSnHash()).loginPg(hostPkt));
            byte[] inPg = new byte[1024];
            // 登录回复: 类型在第6字节, 结果在第7字节
            if (socket.getInputStream().read(inPg) >= 8 && inPg[6] == Globa_Pkt_Type.PT_LOGIN.getByteArray()[0]) {
                return inPg[7] == Globa_Pkt_Result.GPR_SUCESS.getByteArray()[0] ? "200000" : "200007";//验证通过 : 验证失败
            }
        } catch (IOException e) {
        }
        return "200003";//访问失败
    }
}
