/*
 * Stand-in for the app's REST server: a small multipart/form-data reader for the uploads the app
 * sends (avatar, assignment files, issue screenshots).
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Multipart {

    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    final List<Part> parts = new ArrayList<>();

    /** Form fields by name (the last value wins). */
    Map<String, String> fields() {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part part : parts) {
            if (part.fileName == null) {
                fields.put(part.name, part.text());
            }
        }
        return fields;
    }

    Part file(String name) {
        for (Part part : parts) {
            if (part.name.equals(name) && part.fileName != null) {
                return part;
            }
        }
        return null;
    }

    static Multipart parse(StubServer.Req req) {
        Multipart form = new Multipart();
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] data = req.raw;
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(data, marker, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            Part part = new Part();
            for (String line : new String(data, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            if (part.name != null) {
                form.parts.add(part);
            }
            pos = next;
        }
        return form;
    }

    private static String attribute(String line, String name) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
