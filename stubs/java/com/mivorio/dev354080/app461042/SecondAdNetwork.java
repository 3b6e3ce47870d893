// Stand-in for an ad service's network (see UnavailableAdNetwork): never enabled.
package com.mivorio.dev354080.app461042;

final class SecondAdNetwork extends UnavailableAdNetwork
{
}
