// Stand-in for the vendor's file server (com.lorrilio.fileService.url): serves {url}/gusentools/... (the configs
// libConfig.json, rpm/rpmConfig.json, mysql/mysqlConfig.json and the install payloads) over plain HTTP, 127.0.0.1 only.
// At start it copies the folder gusentools/ beside this file (one folder per kind) into a temporary folder and builds
// the payloads there from the text kept here, deepest first:
//   NAME.spec                      -> the .rpm files that rpmbuild makes of it, in the same folder
//   NAME.ttf.ranges                -> NAME.ttf, a TrueType font with one square glyph for every code point of the
//                                     hex ranges listed (one "FIRST-LAST" a line)
//   folder NAME.tar.gz / NAME.zip  -> that archive of the folder's contents
// Files starting with "#!" are made executable; everything else is served as it is. The nacos payload gets the Nacos
// stand-in stubs/nacos/Nacos.java as its nacos/bin/Nacos.java.
// Start from the project root: java stubs/fileserver/FileServer.java PORT

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileServer {

    public static void main(String[] args) throws Exception {
        Path root = Files.createTempDirectory("fileserver");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(root)));
        Path src = Path.of("stubs/fileserver/gusentools");
        for (Path p : walk(src)) {
            Path to = root.resolve("gusentools").resolve(src.relativize(p).toString());
            if (Files.isDirectory(p)) {
                Files.createDirectories(to);
            } else {
                Files.copy(p, to);
                to.toFile().setExecutable(Files.readString(p, StandardCharsets.ISO_8859_1).startsWith("#!"), false);
            }
        }
        Files.copy(Path.of("stubs/nacos/Nacos.java"), root.resolve("gusentools/nacos/nacos-server-2.2.3.tar.gz/nacos/bin/Nacos.java"));
        List<Path> all = walk(root);
        all.sort(Comparator.comparing(Path::getNameCount).reversed());
        for (Path p : all) {
            String name = p.getFileName().toString();
            if (name.endsWith(".spec")) {
                run(p.getParent(), "rpmbuild", "-bb", "--quiet", "--define", "_topdir " + root.resolve(".rpmbuild"),
                        "--define", "_rpmdir " + p.getParent(), "--define",
                        "_rpmfilename %%{NAME}-%%{VERSION}-%%{RELEASE}.%%{ARCH}.rpm", name);
                Files.delete(p);
            } else if (name.endsWith(".ttf.ranges")) {
                Files.write(p.resolveSibling(name.replace(".ranges", "")), font(Files.readAllLines(p)));
                Files.delete(p);
            } else if (Files.isDirectory(p) && (name.endsWith(".tar.gz") || name.endsWith(".zip"))) {
                pack(p);
            }
        }
        delete(root.resolve(".rpmbuild"));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = ex.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            ex.close();
        });
        server.start();
        System.out.println("file server on http://127.0.0.1:" + args[0] + " over " + root);
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.collect(Collectors.toList());
        }
    }

    static void delete(Path dir) {
        try {
            List<Path> all = walk(dir);
            all.sort(Comparator.reverseOrder());
            for (Path p : all) {
                Files.delete(p);
            }
        } catch (IOException e) {
            // already gone
        }
    }

    static void run(Path dir, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", cmd));
        }
    }

    /** Replaces folder X.tar.gz or X.zip by that archive of its contents. */
    static void pack(Path dir) throws Exception {
        Path tmp = dir.resolveSibling(dir.getFileName() + ".d");
        Files.move(dir, tmp);
        List<String> names = walk(tmp).stream().skip(1).map(p -> tmp.relativize(p).toString()).sorted().collect(Collectors.toList());
        if (dir.toString().endsWith(".zip")) {
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(dir))) {
                for (String name : names) {
                    boolean isDir = Files.isDirectory(tmp.resolve(name));
                    zip.putNextEntry(new ZipEntry(name + (isDir ? "/" : "")));
                    if (!isDir) {
                        Files.copy(tmp.resolve(name), zip);
                    }
                    zip.closeEntry();
                }
            }
        } else {
            List<String> cmd = new ArrayList<>(List.of("tar", "-czf", dir.toString(), "--owner=0", "--group=0", "--no-recursion"));
            cmd.addAll(names);
            run(tmp, cmd.toArray(new String[0]));
        }
        delete(tmp);
    }

    /** A TrueType font: glyph 0 empty, glyph 1 a square that every code point of the ranges maps to (cmap format 4). */
    static byte[] font(List<String> lines) throws IOException {
        List<int[]> ranges = new ArrayList<>();
        for (String line : lines) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) {
                String[] r = line.split("-");
                ranges.add(new int[]{Integer.parseInt(r[0], 16), Integer.parseInt(r[1], 16)});
            }
        }
        ranges.add(new int[]{0xFFFF, 0xFFFF});
        int seg = ranges.size();
        ByteArrayOutputStream cmapBytes = new ByteArrayOutputStream();
        DataOutputStream cmap = new DataOutputStream(cmapBytes);
        int glyphs = 0;
        for (int i = 0; i < seg - 1; i++) {
            glyphs += ranges.get(i)[1] - ranges.get(i)[0] + 1;
        }
        int log = 31 - Integer.numberOfLeadingZeros(seg);
        cmap.writeShort(0);
        cmap.writeShort(1);
        cmap.writeShort(3);
        cmap.writeShort(1);
        cmap.writeInt(12);
        short[] format4 = {4, (short) (16 + 8 * seg + 2 * glyphs), 0, (short) (2 * seg), (short) (2 << log), (short) log, (short) (2 * seg - (2 << log))};
        for (short s : format4) {
            cmap.writeShort(s);
        }
        for (int[] r : ranges) {
            cmap.writeShort(r[1]);
        }
        cmap.writeShort(0);
        for (int[] r : ranges) {
            cmap.writeShort(r[0]);
        }
        for (int i = 0; i < seg; i++) {
            cmap.writeShort(i == seg - 1 ? 1 : 0);
        }
        int base = 0;
        for (int i = 0; i < seg; i++) {
            cmap.writeShort(i == seg - 1 ? 0 : 2 * (seg - i + base));
            base += ranges.get(i)[1] - ranges.get(i)[0] + 1;
        }
        for (int i = 0; i < glyphs; i++) {
            cmap.writeShort(1);
        }
        // glyph 1: the square (100,0)-(900,800), four on-curve points with word coordinates
        short[] glyf = {1, 100, 0, 900, 800, 3, 0, 0x0101, 0x0101, 100, 0, 800, 0, 0, 800, 0, -800};
        byte[] name = names("Gusen Standin Hei", "Regular");
        List<Object[]> tables = List.of(
                new Object[]{"cmap", cmapBytes.toByteArray()},
                new Object[]{"glyf", shorts(glyf)},
                new Object[]{"head", shorts(new short[]{1, 0, 1, 0, 0, 0, 0x5F0F, 0x3CF5, 0x000B, 1000, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 1000, 1000, 0, 8, 2, 0, 0})},
                new Object[]{"hhea", shorts(new short[]{1, 0, 880, -120, 0, 1000, 0, 100, 900, 1, 0, 0, 0, 0, 0, 0, 0, 2})},
                new Object[]{"hmtx", shorts(new short[]{500, 0, 1000, 100})},
                new Object[]{"loca", shorts(new short[]{0, 0, (short) glyf.length})},
                new Object[]{"maxp", shorts(new short[]{1, 0, 2, 4, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0})},
                new Object[]{"name", name},
                new Object[]{"post", shorts(new short[]{3, 0, 0, 0, -100, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int n = tables.size();
        int nlog = 31 - Integer.numberOfLeadingZeros(n);
        out.writeInt(0x00010000);
        out.writeShort(n);
        out.writeShort(16 << nlog);
        out.writeShort(nlog);
        out.writeShort(16 * n - (16 << nlog));
        int offset = 12 + 16 * n;
        for (Object[] t : tables) {
            byte[] data = (byte[]) t[1];
            out.writeBytes((String) t[0]);
            out.writeInt(checksum(data));
            out.writeInt(offset);
            out.writeInt(data.length);
            offset += (data.length + 3) & ~3;
        }
        for (Object[] t : tables) {
            byte[] data = (byte[]) t[1];
            out.write(data);
            out.write(new byte[((data.length + 3) & ~3) - data.length]);
        }
        return bytes.toByteArray();
    }

    static byte[] shorts(short[] values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (short s : values) {
            out.writeShort(s);
        }
        return bytes.toByteArray();
    }

    /** name table: family (1), style (2) and full name (4), Windows Unicode English */
    static byte[] names(String family, String style) throws IOException {
        String[] values = {family, style, family};
        int[] ids = {1, 2, 4};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        out.writeShort(values.length);
        out.writeShort(6 + 12 * values.length);
        int offset = 0;
        for (int i = 0; i < values.length; i++) {
            int length = values[i].length() * 2;
            for (int v : new int[]{3, 1, 0x409, ids[i], length, offset}) {
                out.writeShort(v);
            }
            offset += length;
        }
        for (String v : values) {
            out.write(v.getBytes(StandardCharsets.UTF_16BE));
        }
        return bytes.toByteArray();
    }

    static int checksum(byte[] data) {
        int sum = 0;
        for (int i = 0; i < data.length; i += 4) {
            int word = 0;
            for (int j = 0; j < 4; j++) {
                word = (word << 8) | (i + j < data.length ? data[i + j] & 0xFF : 0);
            }
            sum += word;
        }
        return sum;
    }
}
