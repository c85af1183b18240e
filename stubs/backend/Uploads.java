// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 文件: 上传的文件存在内存里, 地址为 /files/{名字}; 种子里的图片地址没有上传过时, 按名字生成一张纯色 PNG
 */
public class Uploads {
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mNext = 1;

    /** 保存文件, 返回其地址(/files/...; 返回给 app 时补全为完整地址) */
    synchronized String put(String fileName, byte[] bytes) {
        String name = (mNext++) + "_" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        mFiles.put(name, bytes);
        return "/files/" + name;
    }

    /** 文件内容, 没有时为 null */
    synchronized byte[] get(String name) {
        byte[] bytes = mFiles.get(name);
        if (bytes == null && isImage(name)) {
            bytes = placeholder(name.hashCode());
        }
        return bytes;
    }

    /** 上传的文件按扩展名; 生成的图片是 PNG */
    synchronized String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || !mFiles.containsKey(name) && isImage(name)) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static boolean isImage(String name) {
        return name.toLowerCase().matches(".+\\.(png|jpg|jpeg)");
    }

    /** 64x32 的纯色 PNG, 颜色由 seed 决定 */
    private static byte[] placeholder(int seed) {
        int width = 64;
        int height = 32;
        byte r = (byte) (0x40 | (seed >> 16 & 0xBF));
        byte g = (byte) (0x40 | (seed >> 8 & 0xBF));
        byte b = (byte) (0x40 | (seed & 0xBF));
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(new byte[]{r, g, b});
                }
            }
            deflate.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
