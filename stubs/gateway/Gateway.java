/*
 * A stand-in for the LAN smart-home gateway, a device that can't be had here. It listens on port
 * 1314 of the address that its settings name, serves each connection on its own thread, and answers
 * the SDK's packets from its settings (stubs/gateway.properties), with the layouts the SDK writes
 * and reads. Run: java stubs/gateway/Gateway.java stubs/gateway.properties, then type
 * "rfid <main device id> <rfid>" to push a card reading or "drop" to drop the apps' links.
 */
package gateway;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Gateway {
    private final InetAddress address;
    private final int sn;
    private final int password;
    private final short group;
    // the most bytes written at once: a longer packet goes in pieces, as over a real link
    private final int segment;
    // main device id, uiid, name
    private final List<String[]> devices = new ArrayList<>();
    // var id -> {main device id, index, value in tenths}
    private final Map<Integer, int[]> variables = new TreeMap<>();
    // the links of the apps that logged in
    private final List<Socket> apps = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private Thread acceptor;

    public Gateway(Properties settings) throws IOException {
        address = InetAddress.getByName(settings.getProperty("address"));
        sn = Integer.parseInt(settings.getProperty("sn"));
        password = Integer.parseInt(settings.getProperty("password"));
        group = Short.parseShort(settings.getProperty("group"));
        segment = Integer.parseInt(settings.getProperty("segment"));
        for (String dev : settings.getProperty("devices").split(";")) {
            devices.add(dev.split(","));
        }
        for (String var : settings.getProperty("variables").split(";")) {
            String[] v = var.split(",");
            variables.put(Integer.parseInt(v[0]),
                    new int[]{Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])});
        }
    }

    public void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, 1314));
        acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException e) {
                // closed
            }
        });
        acceptor.start();
        System.out.println("gateway stand-in on " + address.getHostAddress() + ":1314, sn " + sn);
    }

    /** Drops the apps' links and stops listening, once the port is free again. */
    public void close() throws IOException, InterruptedException {
        drop();
        server.close();
        acceptor.join();
    }

    /** Drops the link of every app that logged in. */
    public void drop() throws IOException {
        for (Socket app : apps) {
            app.close();
        }
        apps.clear();
    }

    /** Pushes a card reading for a device to every app that logged in. */
    public void pushRfid(int mainDevId, String rfid) throws IOException {
        ByteBuffer p = packet(40, 12, 0);
        p.put(16, (byte) 6).putShort(20, (short) mainDevId);
        byte[] card = rfid.getBytes("US-ASCII");
        System.arraycopy(card, 0, p.array(), 32, Math.min(8, card.length));
        for (Socket app : apps) {
            send(app, p);
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[2];
                in.readFully(head);
                byte[] bytes = Arrays.copyOf(head, (head[0] & 0xff) | (head[1] & 0xff) << 8);
                in.readFully(bytes, 2, bytes.length - 2);
                answer(socket, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            }
        } catch (IOException | RuntimeException e) {
            // the link is gone, or the packet is too short for its kind
        } finally {
            apps.remove(socket);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void answer(Socket socket, ByteBuffer req) throws IOException {
        switch (req.get(6)) {
            case 8: { // login, or a search probe when sn and password are 0xFFFFFFFF
                int reqSn = req.getInt(20);
                int reqPw = req.getInt(24);
                boolean probe = reqSn == -1 && reqPw == -1;
                boolean ok = probe || (reqSn == sn && reqPw == password);
                ByteBuffer p = packet(24, 8, ok ? 1 : 2);
                p.putInt(20, probe ? sn : reqSn);
                send(socket, p);
                if (ok && !probe) {
                    apps.add(socket);
                }
                System.out.println(probe ? "search probe" : "login " + (ok ? "accepted" : "refused"));
                break;
            }
            case 2: // bulk
                if (req.get(16) == 0) {
                    ByteBuffer p = packet(60, 2, 1);
                    p.putShort(34, (short) variables.size()).putShort(58, (short) devices.size());
                    send(socket, p);
                } else if (req.get(17) == 5) {
                    ByteBuffer p = packet(24 + 71 * devices.size(), 2, 1);
                    p.put(16, (byte) 1).put(17, (byte) 5).putShort(20, (short) devices.size());
                    for (int i = 0; i < devices.size(); i++) {
                        String[] dev = devices.get(i);
                        int at = 24 + 71 * i;
                        p.putShort(at, Short.parseShort(dev[0])).putInt(at + 28, Integer.parseInt(dev[1]));
                        byte[] name = dev[2].getBytes("UTF-8");
                        System.arraycopy(name, 0, p.array(), at + 4, Math.min(16, name.length));
                    }
                    send(socket, p);
                } else if (req.get(17) == 1) {
                    ByteBuffer p = packet(24 + 11 * variables.size(), 2, 1);
                    p.put(16, (byte) 1).put(17, (byte) 1).putShort(20, (short) variables.size());
                    int at = 24;
                    for (Map.Entry<Integer, int[]> var : variables.entrySet()) {
                        p.putInt(at, var.getKey()).putShort(at + 7, (short) var.getValue()[0]);
                        p.put(at + 9, (byte) var.getValue()[1]);
                        at += 11;
                    }
                    send(socket, p);
                    for (Integer varId : variables.keySet()) {
                        pushValue(socket, varId);
                    }
                }
                break;
            case 11: { // variable set
                int varId = req.getInt(26);
                int[] var = variables.get(varId);
                if (var != null) {
                    var[2] = req.getShort(32);
                    System.out.println("variable " + varId + " set to " + var[2]);
                    pushValue(socket, varId);
                }
                break;
            }
            case 17: { // group query
                ByteBuffer p = packet(18, 17, 1);
                p.putShort(16, group);
                send(socket, p);
                break;
            }
            case 6:
                System.out.println("key " + req.get(28) + " for device id " + req.getInt(24));
                break;
            case 14:
                System.out.println("beat");
                break;
            case 16:
                System.out.println(req.get(16) == 1 ? "follow" : "cancel follow");
                break;
            default:
                System.out.println("packet of type " + req.get(6) + " passed over");
        }
    }

    private void pushValue(Socket socket, int varId) throws IOException {
        ByteBuffer p = packet(28, 12, 0);
        p.put(16, (byte) 5).putInt(20, varId).putShort(26, (short) variables.get(varId)[2]);
        send(socket, p);
    }

    private static ByteBuffer packet(int len, int type, int result) {
        ByteBuffer p = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        p.putShort(0, (short) len).putShort(2, (short) len).put(6, (byte) type).put(7, (byte) result);
        return p;
    }

    private void send(Socket socket, ByteBuffer p) throws IOException {
        // the whole packet under the lock, so that a push never splits another packet
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            for (int at = 0; at < p.capacity(); at += segment) {
                if (at > 0) {
                    try {
                        Thread.sleep(20); // the next piece comes a little later
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                out.write(p.array(), at, Math.min(segment, p.capacity() - at));
                out.flush();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/gateway.properties")) {
            settings.load(in);
        }
        Gateway gateway = new Gateway(settings);
        gateway.start();
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = stdin.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("rfid") && words.length == 3) {
                gateway.pushRfid(Integer.parseInt(words[1]), words[2]);
            } else if (words[0].equals("drop")) {
                gateway.drop();
            } else {
                System.out.println("type \"rfid <main device id> <rfid>\" or \"drop\"");
            }
        }
    }
}
