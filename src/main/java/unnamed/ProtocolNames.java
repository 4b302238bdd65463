package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The ALPN names to offer for protocols; HTTP/1.0 has none and is left out. */
public final class ProtocolNames {
    public static final ProtocolNames instance = new ProtocolNames();

    public List<String> toNames(List<ApplicationProtocol> protocols) {
        List<String> names = new ArrayList<>();
        for (ApplicationProtocol protocol : protocols) {
            if (protocol != ApplicationProtocol.HTTP_1_0) {
                names.add(protocol.protocolName);
            }
        }
        return names;
    }
}
