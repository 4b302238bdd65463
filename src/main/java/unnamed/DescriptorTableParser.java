/*
 * Extracts per-stream text labels from a binary section table whose first byte is 0x74. parse
 * checks that byte, then parseSection walks the section header and each stream entry's descriptors
 * with a BitScanner. It pairs a language string from tag-2 descriptors with a description from
 * tag-21 descriptors, and each stream that has both becomes an IdentifiedValue keyed by its stream
 * id.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class DescriptorTableParser extends MetadataParser {

    private static MetadataBundle parseSection(BitScanner sectionData) {
        sectionData.skipBits(12);

        int sectionLength = sectionData.readBits(12);
        int fieldsStartPosition = sectionData.getBytePosition();
        // The last 4 bytes of the section are kept out of the stream loop. For example, a length
        // of 40 read with the scanner at byte 3 ends the loop before byte 39.
        int fieldsEndPosition = fieldsStartPosition + sectionLength - 4;

        sectionData.skipBits(44);
        int programInfoLength = sectionData.readBits(12);
        sectionData.skipBytes(programInfoLength);
        sectionData.skipBits(16);

        ArrayList<IdentifiedValue> descriptions = new ArrayList<>();

        // Each pass reads one stream entry. language and description start as null for every
        // stream, and a later matching descriptor in the same stream overwrites an earlier one.
        while (sectionData.getBytePosition() < fieldsEndPosition) {
            sectionData.skipBits(48);
            int streamPid = sectionData.readBits(8);
            sectionData.skipBits(4);
            int streamInfoLength = sectionData.readBits(12);

            int streamInfoStartPosition = sectionData.getBytePosition();
            int streamInfoEndPosition = streamInfoStartPosition + streamInfoLength;
            String language = null;
            String description = null;

            while (sectionData.getBytePosition() < streamInfoEndPosition) {
                // Each descriptor starts with its tag and length.
                int dvbCodeRaw = sectionData.readBits(8);
                int dvbDescriptorLength = sectionData.readBits(8);
                // This is computed before the body is read, so the jump below lands on the next
                // tag however much of the body was read. That includes unknown tags, whose body is
                // never read.
                int nextDescriptorPosition = sectionData.getBytePosition() + dvbDescriptorLength;

                if (dvbCodeRaw == 2) {
                    int language_code = sectionData.readBits(16);
                    sectionData.skipBits(8);

                    // Only code 3 holds a list of length-prefixed names. Each name is followed by
                    // a count of length-prefixed entries that are skipped, and the last name read
                    // becomes the language.
                    if (language_code == 0x03) {
                        while (sectionData.getBytePosition() < nextDescriptorPosition) {
                            int languageNameLength = sectionData.readBits(8);
                            language = sectionData.readString(languageNameLength, StandardCharsets.US_ASCII);

                            int ptsCount = sectionData.readBits(8);
                            for (int i = 0; i < ptsCount; i++) {
                                // skip length-prefixed entries
                                sectionData.skipBytes(sectionData.readBits(8));
                            }
                        }
                    }
                } else if (dvbCodeRaw == 21) {
                    description = sectionData.readString(dvbDescriptorLength, StandardCharsets.US_ASCII);
                }
                // jump to the next descriptor
                sectionData.setPosition(nextDescriptorPosition * 8);
            }
            // now jump to the start of the next stream info block (if any)
            sectionData.setPosition(streamInfoEndPosition * 8);

            if (language != null && description != null) {
                // An empty description yields just the language. Otherwise the two are joined with
                // no separator, so "ab" and "cd" give "abcd".
                descriptions.add(new IdentifiedValue(streamPid, (description.length() == 0) ? new String(language) : language.concat(description)));
            }

        }

        // Null rather than an empty bundle means no stream had both strings.
        return (!descriptions.isEmpty()) ? new MetadataBundle(descriptions) : null;

    }

    @Override
    public MetadataBundle parse(MetadataBuffer sectionData, ByteBuffer buffer) {
        // buffer.array() needs an array-backed buffer. The scanner gets the array and the limit,
        // but not the position that get() has just advanced.
        int tableIdentifier = buffer.get();
        // only tables with id 0x74 are parsed
        return tableIdentifier == 0x74 ? parseSection(new BitScanner(buffer.array(), buffer.limit())) : null;
    }

}
