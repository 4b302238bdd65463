package unnamed;

/**
 * A projection of spherical video: one mesh for both eyes, or one per eye, with the index of the
 * stereo mode it came with.
 */
public final class ChunkData {
    public final Section leftMesh;
    public final Section rightMesh;
    public final int stereoMode;
    public final boolean singleMesh;

    public ChunkData(Section mesh, int stereoMode) {
        this(mesh, mesh, stereoMode);
    }

    public ChunkData(Section leftMesh, Section rightMesh, int stereoMode) {
        this.leftMesh = leftMesh;
        this.rightMesh = rightMesh;
        this.stereoMode = stereoMode;
        this.singleMesh = leftMesh == rightMesh;
    }

    /** A mesh: its sub-meshes. */
    public static final class Section {
        public final Group[] subMeshes;

        public Section(Group[] subMeshes) {
            this.subMeshes = subMeshes;
        }
    }

    /** A sub-mesh: a texture id, vertices (x, y, z), texture coordinates (u, v) and draw mode. */
    public static final class Group {
        public final int textureId;
        public final float[] vertices;
        public final float[] textureCoords;
        public final int mode;

        public Group(int textureId, float[] vertices, float[] textureCoords, int mode) {
            this.textureId = textureId;
            this.vertices = vertices;
            this.textureCoords = textureCoords;
            this.mode = mode;
        }
    }
}
