/*
 * Plans a chunked upload. The file is cut into fixed-size chunks, each chunk's SHA-256 is computed
 * by streaming, and the chunk list and the current patch policy are reported to the server. The
 * server answers with one upload URL and one header set per chunk. fetchUploadPlan drives the
 * flow: it calls computeChunkSize and readFileDigests, then uses coversWholeFile to check that the
 * chunks add up to the file length. When the server answers 200009 with a new policy, the chunks
 * are recomputed under that policy and reported once more through the same request builder. The
 * result pairs the last policy used with the plan, or is null on failure.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * UploadPlanner 仅负责“计算上传计划”：
 * - 逐块计算 SHA256（不把整文件读入内存）
 * - 上报分片信息，获取每个文件分片的 uploadUrl/headers
 * - 处理 200009，并可用服务端返回的新策略重算一次
 */
public class UploadPlanner {

    // 文件分片描述：表示某个范围文件数据的摘要与大小
    public static class FileChunk {

        /**
         * Gson writes each field under the JSON name given. md5 is set to one constant for every
         * chunk and is never computed, while sha256 and size describe the chunk's own bytes.
         */
        @SerializedName("fileMd5")
        public final String md5 = StringDecrypter.decrypt("}x");

        @SerializedName("fileSha256")
        public final String sha256;

        @SerializedName("fileSize")
        public final long size;

        public FileChunk(String sha256, long size) {
            this.sha256 = sha256;
            this.size = size;
        }
    }

    /**
     * 按给定的分片大小逐块读文件并计算 SHA256。
     * 读取失败或摘要算法不可用时，返回已计算出的分片。
     */
    public static List<FileChunk> readFileDigests(File file, long chunkSize) {
        String logTag = StringDecrypter.decrypt("x\u007fw}");
        List<FileChunk> digests = new ArrayList<>();

        // 打开文件并逐块读入，避免一次性占用 RAM
        try (FileInputStream fis = new FileInputStream(file)) {
            long remaining;

            // Each pass makes at most one chunk. The loop ends when a pass reads nothing, the
            // digest cannot be created, or a read fails.
            while (true) {
                FileChunk curFileDigest = null;

                // 为每个分片创建独立的 SHA256 摘要对象
                MessageDigest sha256Digest;
                try {
                    // Taking a new instance on each pass keeps every hash limited to its own
                    // chunk's bytes.
                    sha256Digest = MessageDigest.getInstance(StringDecrypter.decrypt("y\u007fr"));
                } catch (NoSuchAlgorithmException e) {
                    AppLog.error(logTag, "NoSuchAlgorithmException SHA-256");
                    // Leaving the loop here still closes the stream through try-with-resources and
                    // returns the chunks already made.
                    break;
                }

                // 以 1KB 为读缓冲，累加至达到分片大小或 EOF
                remaining = chunkSize;
                byte[] buffer = new byte[1024];
                while (remaining > 0) {
                    int readCount;
                    try {
                        // Each read asks for no more than the buffer or what is left of the chunk,
                        // so a chunk never takes bytes from the next one. For example, chunkSize
                        // 2500 reads 1024, then 1024, then 452.
                        readCount = fis.read(buffer,
                                0,
                                (int) Math.min(buffer.length, remaining));
                    } catch (IOException e) {
                        AppLog.error(logTag, StringDecrypter.decrypt("x\u007fw~"));
                        // The partial list is returned at once; try-with-resources still closes
                        // the stream.
                        return digests;
                    }
                    if (readCount == -1) {
                        // End of file inside a chunk ends that chunk early; the short last chunk
                        // is still recorded below with its real size.
                        break;
                    }
                    // 更新本分片的摘要
                    sha256Digest.update(buffer, 0, readCount);
                    remaining -= readCount;
                }

                // 统计本分片实际读入的字节数（若为 0，说明到达文件尾）
                long readSize = chunkSize - remaining;
                // A readSize of 0 means the last chunk ended exactly at end of file, the file is
                // empty, or chunkSize is not positive, so no empty chunk is added. A 5000-byte
                // file with chunkSize 2500 gives two chunks, and the third pass stops here.
                if (readSize <= 0) {
                    break;
                }
                curFileDigest = new FileChunk(HexCodec.encodeHex(sha256Digest.digest()),
                        readSize);

                if (curFileDigest != null) {
                    digests.add(curFileDigest);
                }
            }
        } catch (IOException e) {
            AppLog.error(logTag, StringDecrypter.decrypt("y\u007fv"));
        }

        return digests;
    }

    /*
     * 计算上传计划：成功时返回最终用于上传的 policy 与 plan，失败时返回 null。
     * 若服务器返回 200009，则用返回的策略重算一次并再提交上报。
     */
    public Pair<PatchPolicy, UploadPlan> fetchUploadPlan(UploadConfig cfg,
                                                         String filePath,
                                                         Map<String, String> extraGetParams,
                                                         String sessionId,
                                                         PatchPolicy patchPolicy) {
        String logTag = StringDecrypter.decrypt("x\u007fw}");

        File file = new File(filePath);
        // A missing path is rejected before any request is made, since file.length() would report
        // 0 for it.
        if (!file.exists()) {
            AppLog.error(logTag, StringDecrypter.decrypt("\u007fyw{"));
            return null;
        }

        long fileSize = file.length();

        // 构造基础请求参数
        HttpRequest req = new HttpRequest(cfg.host,
                StringDecrypter.decrypt("x\u007fwx"));
        // The base request is built once, and the query parameters and header added here are
        // shared by the first report and the retry.
        req.addQueryParams(extraGetParams)
                .addQueryParam(StringDecrypter.decrypt("x\u007fwy"),
                        StringDecrypter.decrypt("y~w"))
                .addQueryParam(StringDecrypter.decrypt("x\u007fwz"), file.getName())
                .addQueryParam(StringDecrypter.decrypt("x\u007fw{"), String.valueOf(fileSize))
                .addQueryParam(StringDecrypter.decrypt("x\u007fwt"),
                        StringDecrypter.decrypt("y~w"))
                .addQueryParam(StringDecrypter.decrypt("x\u007fwu"),
                        StringDecrypter.decrypt("x\u007fwu"))
                .setCredential(cfg.credential, sessionId)
                .addHeader(StringDecrypter.decrypt("}ys|"), sessionId);

        // 使用当前策略拆分文件
        long chunkSize = computeChunkSize(patchPolicy, fileSize);
        // The chunk count may be lower than the policy's count when the minimum chunk size wins in
        // computeChunkSize.
        List<FileChunk> chunks = readFileDigests(file, chunkSize);
        // The sizes must add up to file.length(). A read error or a missing SHA-256 leaves the
        // list short and stops planning here, and so does a file whose length changes after it was
        // measured.
        if (!coversWholeFile(chunks, fileSize)) {
            AppLog.error(logTag, "chunk digests do not cover the whole file");
            return null;
        }

        // 首次上报：分片信息与策略
        HttpRequest oldReq = req
                .addField(StringDecrypter.decrypt("x\u007ft|"),
                        GsonHolder.getGson().toJsonTree(chunks, chunks.getClass())
                                .getAsJsonArray().toString()) // 分片摘要列表（JSON）
                .addQueryParam(StringDecrypter.decrypt("x\u007ft}"),
                        String.valueOf(
                                chunkSize)) // 分片大小

                .addQueryParam(StringDecrypter.decrypt("x\u007ft~"),
                        String.valueOf(
                                chunks.size())) // 分片数量
                .addQueryParam(StringDecrypter.decrypt("x\u007ft\u007f"), patchPolicy.serialize());

        // 初次上报（带当前策略）
        UploadResponse logicResponse = oldReq.execute(UploadResponse.class);
        // With no response there is nothing to plan from, so the method returns null.
        if (logicResponse == null) {
            AppLog.error(logTag, StringDecrypter.decrypt("x\u007ftx"));
            return null;
        }
        // 服务端返回 200009：使用其返回的策略重算 chunks 再提交一次
        if (logicResponse.resCode == 200009) {
            // A 200009 answer that carries no policy cannot be retried, so planning stops.
            if (logicResponse.patchPolicyList == null) {
                AppLog.error(logTag, StringDecrypter.decrypt("x\u007fty"));
                return null;
            }
            // The server's policy replaces the caller's and is the one returned in the pair on
            // success.
            patchPolicy = logicResponse.patchPolicyList;

            // 按新策略重新计算分片大小与摘要
            chunkSize = computeChunkSize(patchPolicy, fileSize);
            // Chunks are read again from the file at the new size, so the second report matches
            // the new policy.
            chunks = readFileDigests(file, chunkSize);
            if (!coversWholeFile(chunks, fileSize)) {
                AppLog.error(logTag, "chunk digests do not cover the whole file");
                return null;
            }

            // 使用新分片与策略再次上报
            logicResponse = req.addField(StringDecrypter.decrypt("x\u007ft|"),
                            GsonHolder.getGson().toJsonTree(chunks, chunks.getClass())
                                    .getAsJsonArray().toString())
                    .addQueryParam(StringDecrypter.decrypt("x\u007ft}"),
                            String.valueOf(
                                    chunkSize))

                    .addQueryParam(StringDecrypter.decrypt("x\u007ft~"),
                            String.valueOf(
                                    chunks.size()))

                    .addQueryParam(StringDecrypter.decrypt("x\u007ft\u007f"),
                            patchPolicy.serialize())
                    .execute(UploadResponse.class);

            // Only one retry is made; whatever code the second response carries goes to the check
            // below.
            if (logicResponse == null) {
                AppLog.error(logTag, StringDecrypter.decrypt("x\u007ftz"));
                return null;
            }
        }

        UploadPlan plan;
        // 正常返回：将每个分片映射为对应的上传计划项
        if (LocationHelper.isZeroCode(logicResponse.resCode)) {
            // Entries are matched to chunks by index, so a null list or a count mismatch leaves
            // plan null.
            if (logicResponse.uploadInfoList == null
                    || chunks.size() != logicResponse.uploadInfoList.size()) {
                AppLog.error(logTag,
                        StringDecrypter.decrypt("x\u007ftt"));
                plan = null;
            } else {
                // Null fields in the response are swapped for a fixed string or an empty map, so
                // plan entries never hold a null URL or null headers.
                String fileUniqueFlag = logicResponse.fileUniqueFlag;

                if (fileUniqueFlag == null) {
                    fileUniqueFlag = StringDecrypter.decrypt("}x");
                }

                String currentTime = logicResponse.currentTime;
                if (currentTime == null) {
                    currentTime = StringDecrypter.decrypt("}x");
                }

                plan = new UploadPlan(fileUniqueFlag, currentTime);

                // Entry i uses upload info i and chunk i's byte count, so the plan keeps the
                // file's chunk order.
                for (int index = 0; index < chunks.size(); index++) {
                    UploadResponse.UploadInfo uploadInfo = logicResponse.uploadInfoList.get(index);
                    String uploadUrl = uploadInfo.uploadUrl;
                    if (uploadUrl == null) {
                        uploadUrl = StringDecrypter.decrypt("}x");
                    }
                    Map<String, String> headers = uploadInfo.headers;
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    UploadPlan.FileEntry curItem = new UploadPlan.FileEntry(
                            uploadUrl,
                            chunks.get(index).size,
                            headers);
                    plan.entries.add(curItem);
                }
            }
        } else {
            // Any other code is logged with its text form and gives no plan.
            AppLog.error(logTag,
                    StringDecrypter.decrypt("x\u007ft{")
                            + LocationHelper.errorCodeToString(logicResponse.resCode));
            plan = null;
        }

        // 成功时返回最后一次使用的 policy 与 plan
        if (plan == null) {
            return null;
        }
        // The pair holds the policy actually used, which differs from the argument after a 200009
        // retry.
        return new Pair<>(patchPolicy, plan);
    }

    // Checks that the chunk sizes add up to the expected file size.
    private static boolean coversWholeFile(List<FileChunk> chunks, long fileSize) {
        long total = 0;
        for (FileChunk chunk : chunks) {
            total += chunk.size;
        }
        return total == fileSize;
    }

    // 按策略/文件大小计算本次目标分片大小：
    // - 文件大小按策略的分片数均分（向上取整）
    // - 分片不小于策略给出的最小分片大小
    public static long computeChunkSize(PatchPolicy policy, long fileSize) {
        long minSize = policy.getMinChunkSize(); //单个分片的最小大小
        // Dividing as a double before ceil rounds up, so 10_000_000 bytes over 3 chunks gives
        // 3_333_334.
        long bestSize = (long) Math.ceil(fileSize / (double) policy.getChunkCount()); //预计的单个分片的文件大小

        // When the even share is not above the minimum, the minimum is used. A 1_000_000-byte file
        // with a minimum of 5_000_000 is then read as a single 1_000_000-byte chunk.
        return bestSize > policy.getMinChunkSize() ? bestSize : minSize;
    }

    // 后端返回结构：包含业务码/原因、文件唯一标识、服务器时间、分片上传列表，以及可能的新 policy
    public static class UploadResponse extends BaseResponse {

        /**
         * These defaults stay in place when the JSON leaves a field out and Gson builds the object
         * through its no-argument constructor.
         */
        @SerializedName("resCode")
        public int resCode = -1;

        @SerializedName("reason")
        public String reason = StringDecrypter.decrypt("}x");

        @SerializedName("fileUniqueFlag")
        public String fileUniqueFlag = StringDecrypter.decrypt("}x");

        @SerializedName("currentTime")
        public String currentTime = StringDecrypter.decrypt("}x");

        /**
         * An explicit JSON null replaces this empty list, which is why fetchUploadPlan checks
         * uploadInfoList for null.
         */
        @SerializedName("uploadInfoList")
        public List<UploadInfo> uploadInfoList = new ArrayList<>();

        /**
         * Read only after a 200009 code, when it carries the policy for the retry.
         */
        @SerializedName("patchPolicyList")
        public PatchPolicy patchPolicyList;

        // 每个分片的上传描述：上传地址/方法/请求头/objectId
        public static class UploadInfo {

            @SerializedName("uploadUrl")
            public String uploadUrl = StringDecrypter.decrypt("}x");

            @SerializedName("method")
            public String method = StringDecrypter.decrypt("}x");

            @SerializedName("headers")
            public Map<String, String> headers = new HashMap<>();

            @SerializedName("objectId")
            public String objectId = StringDecrypter.decrypt("}x");

            @Override
            public String toString() {
                // The text form includes only method; uploadUrl, headers and objectId are left
                // out.
                return StringDecrypter.decrypt("{|px")
                        + method + '}';
            }
        }

        @Override
        public String toString() {
            // The text form prints the nested upload list through UploadInfo.toString and the
            // policy through its own toString.
            return StringDecrypter.decrypt("\u007fy{|")
                    + reason + '\''
                    + StringDecrypter.decrypt("\u007fy{}")
                    + resCode + '\''
                    + StringDecrypter.decrypt("\u007fy{~")
                    + fileUniqueFlag + '\''
                    + StringDecrypter.decrypt("\u007fy{\u007f")
                    + currentTime + '\''
                    + StringDecrypter.decrypt("\u007fy{x")
                    + uploadInfoList
                    + StringDecrypter.decrypt("\u007fy{y")
                    + patchPolicyList + '}';
        }
    }
}
