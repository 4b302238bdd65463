package unnamed;

public final class PipelineStartTask {
}
